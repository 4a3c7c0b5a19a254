// Stand-in for AndroidX FontResourcesParserCompat.FontFamilyFilesResourceEntry.
package unnamed;

public final class FontFilesEntry extends FontEntry {
}
