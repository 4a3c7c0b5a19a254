// Stand-in for AndroidX FontRequest.
package unnamed;

public final class FontQuery {
    public String identifier;
}
