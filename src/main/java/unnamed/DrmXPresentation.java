/*
 * Value object that pairs a poster string, which may be null, with a thumbnails list. Equality and
 * hashing both cover the two fields.
 */
package unnamed;

import java.util.List;

public final class DrmXPresentation{
    public final String poster;
    public final List thumbnails;

    public DrmXPresentation(String poster, List thumbnails) {
        this.poster = poster;
        this.thumbnails = thumbnails;
    }

    public final boolean equals(Object object) {
        boolean bl = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof DrmXPresentation)) {
            return false;
        }
        DrmXPresentation other = (DrmXPresentation)object;
        // Posters are compared with ObjectUtils.equal, and so are thumbnails after them.
        if (!ObjectUtils.equal(this.poster, other.poster)) {
            return false;
        }
        if (!ObjectUtils.equal(this.thumbnails, other.thumbnails)) {
            bl = false;
        }
        return bl;
    }

    public final int hashCode() {
        int n;
        String string = this.poster;
        // A null poster contributes 0, but thumbnails must be non-null here or hashCode throws.
        if (string == null) {
            n = 0;
            return n * 31 + this.thumbnails.hashCode();
        }
        n = string.hashCode();
        // With poster hash h the result is h * 31 plus the list hash, so a null poster with an
        // empty list gives 0 * 31 + 1 = 1.
        return n * 31 + this.thumbnails.hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DrmXPresentation(poster=");
        stringBuilder.append(this.poster);
        stringBuilder.append(", thumbnails=");
        stringBuilder.append(this.thumbnails);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
