/*
 * Holds one selectable track option: id, label, whether it is selected and available, an optional
 * reason it is unavailable, an optional height and an optional language. It has value equality,
 * hashing and a readable toString. The last constructor argument is a bit mask that can force the
 * optional height and language to null, whatever values were passed.
 */
package unnamed;

public final class DrmXTrackChoice
{
    public final String id;
    public final String label;
    public final boolean selected;
    public final boolean available;
    public final String unavailableReason;
    public final Integer height;
    public final String language;

    /**
     * Bit 0x20 clears height and bit 0x40 clears language. For example, mask 0x60 leaves both
     * null, while mask 0x20 keeps the language that was passed in.
     */
    public DrmXTrackChoice(final String id, final String label, final boolean selected, final boolean available, final String unavailableReason, Integer height, String language, final int defaultsMask) {
        // set mask bits make the optional height and language fall back to null
        if ((defaultsMask & 0x20) != 0x0) {
            height = null;
        }
        if ((defaultsMask & 0x40) != 0x0) {
            language = null;
        }
        this.id = id;
        this.label = label;
        this.selected = selected;
        this.available = available;
        this.unavailableReason = unavailableReason;
        this.height = height;
        this.language = language;
    }

    @Override
    public final boolean equals(final Object o) {
        // id and label are compared by calling equals on this object's fields directly, so they
        // must be non-null. The nullable fields go through ObjectUtils.areEqual.
        return this == o || (o instanceof DrmXTrackChoice && this.id.equals(((DrmXTrackChoice)o).id) && this.label.equals(((DrmXTrackChoice)o).label) && this.selected == ((DrmXTrackChoice)o).selected && this.available == ((DrmXTrackChoice)o).available && ObjectUtils.areEqual(this.unavailableReason, ((DrmXTrackChoice)o).unavailableReason) && ObjectUtils.areEqual(this.height, ((DrmXTrackChoice)o).height) && ObjectUtils.areEqual(this.language, ((DrmXTrackChoice)o).language));
    }

    @Override
    public final int hashCode() {
        // The result combines the fields in declaration order, multiplying by 31 at each step. The
        // booleans contribute 1231 or 1237, and null nullable fields contribute 0, which keeps
        // hashCode consistent with equals.
        final int hashCode = this.id.hashCode() * 31;
        final int selected = this.selected ? 1231 : 1237;
        final int available = this.available ? 1231 : 1237;
        final String unavailableReason = this.unavailableReason;
        int languageHash = 0;
        int reasonHash;
        if (unavailableReason == null) {
            reasonHash = 0;
        }
        else {
            reasonHash = unavailableReason.hashCode();
        }
        final Integer height = this.height;
        int heightHash;
        if (height == null) {
            heightHash = 0;
        }
        else {
            heightHash = height.hashCode();
        }
        final String language = this.language;
        if (language != null) {
            languageHash = language.hashCode();
        }
        return ((((HashUtils.accumulate(this.label, hashCode, 31) + selected) * 31 + available) * 31 + reasonHash) * 31 + heightHash) * 31 + languageHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DrmXTrackChoice(id=");
        sb.append(this.id);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(", available=");
        sb.append(this.available);
        sb.append(", unavailableReason=");
        sb.append(this.unavailableReason);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", language=");
        return HashUtils.appendTail(sb, this.language, ")");
    }
}
