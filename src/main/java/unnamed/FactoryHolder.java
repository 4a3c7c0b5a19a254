/*
 * The factory object SqlTimeTypeAdapter publishes as FACTORY (Gson TypeAdapterFactory).
 */
package unnamed;

public final class FactoryHolder {
}
