// Metadata-changed event payload: listeners get the owner's current metadata.
package unnamed;

public final class Cue {
    public Holder owner;

    public static final class Holder {
        public SubtitleSelector currentSelector;
    }
}
