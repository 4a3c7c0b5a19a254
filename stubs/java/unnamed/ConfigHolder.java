// Stand-in for the ads SDK's config object (opaque here).
package unnamed;

public final class ConfigHolder {
}
