// Stand-in for AndroidX FontResourcesParserCompat.ProviderResourceEntry.
package unnamed;

/**
 * Fields are public and writable here, while AndroidX exposes them only through getters.
 */
public final class ProviderFontEntry extends FontEntry {
    public String systemFontFamilyName;
    // 0 = blocking
    public int fetchStrategy;
    public int timeout;
    public FontQuery request;
}
