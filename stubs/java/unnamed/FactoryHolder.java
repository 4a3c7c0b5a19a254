// Stand-in for Gson TypeAdapterFactory: the factory object SqlTimeTypeAdapter publishes as FACTORY.
package unnamed;

public final class FactoryHolder {
}
