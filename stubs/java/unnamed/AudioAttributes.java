// Stand-in for the media engine's audio attributes (Media3 AudioAttributes).
package unnamed;

/**
 * Media3's version also keeps flags and capture policy, which its equals compares.
 */
public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 1);
    public final int contentType;
    public final int usage;

    public AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioAttributes a && a.contentType == contentType && a.usage == usage;
    }

    @Override
    public int hashCode() {
        return 31 * contentType + usage;
    }
}
