// Stand-in for AndroidX FontResourcesParserCompat.FamilyResourceEntry.
package unnamed;

public class FontEntry {
}
