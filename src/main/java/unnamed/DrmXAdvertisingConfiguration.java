/*
 * Immutable ad configuration whose constructor validates every field and throws on the first rule
 * that fails. Type must be vast or vmap, and frequency must be every-video or once-per-opening.
 * The tag URL must be a well-formed https URI with a host, and it must meet the length and
 * character limits. Equality, hash and text form cover all three fields.
 */
package unnamed;

import java.net.URI;

public final class DrmXAdvertisingConfiguration {
    public final String type;
    public final String tagUrl;
    public final String frequency;

    public DrmXAdvertisingConfiguration(final String type, final String tagUrl, final String frequency) {
        try {
            this.type = type;
            this.tagUrl = tagUrl;
            this.frequency = frequency;
            // Parsing first makes a malformed tagUrl throw URISyntaxException, which reaches the
            // caller unchanged through sneakyThrow.
            URI uri = new URI(this.tagUrl);
            if (!ListUtils.asList(new String[]{"vast", "vmap"}).contains(this.type)
                    || !ListUtils.asList(new String[]{"every-video", "once-per-opening"}).contains(this.frequency)) {
                Requirements.fail("Failed requirement.");
                throw null;
            }
            // A 4096-character URL passes; 4097 fails.
            if (this.tagUrl.length() > 4096) {
                Requirements.fail("Failed requirement.");
                throw null;
            }
            for (int i = 0; i < tagUrl.length(); i++) {
                char c = tagUrl.charAt(i);
                // Rejects every control character below space, plus the space itself, backslash
                // and DEL, anywhere in the URL.
                if (c < ' ' || c == ' ' || c == '\\' || c == '\u007F') {
                    Requirements.fail("Failed requirement.");
                    throw null;
                }
            }
            String scheme = uri.getScheme();
            // Only https passes; an http scheme or a missing scheme falls through to the failure
            // below.
            if (ObjectUtils.equal(scheme, "https")) {
                String host = uri.getHost();
                String userInfo = uri.getUserInfo();
                // The host must be present and must not be an IP address literal, and the URL must
                // carry no user info and no fragment.
                if (host != null && !NetUtils.isIpAddress(host) && userInfo == null && uri.getFragment() == null) {
                    return;
                }
            }
            Requirements.fail("Failed requirement.");
            throw null;
        } catch (Throwable thrown) {
            // Catching Throwable also catches the failures raised above, and they are rethrown
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            boolean matches = object instanceof DrmXAdvertisingConfiguration;
            equal = false;
            if (matches) {
                DrmXAdvertisingConfiguration other = (DrmXAdvertisingConfiguration) object;
                matches = false;
                // The tagUrl is compared only when the types match, and the frequency only when
                // both of those match.
                if (this.type.equals(other.type)) matches = this.tagUrl.equals(other.tagUrl);
                matches = matches && this.frequency.equals(other.frequency);
                equal = matches;
            }
        }
        return equal;
    }

    public final int hashCode() {
        // Mixes the hashes of type, tagUrl and frequency, the same fields that equals compares.
        return HashUtils.hashStep(this.tagUrl, this.type.hashCode() * 31, 31) + this.frequency.hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DrmXAdvertisingConfiguration(type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", tagUrl=");
        stringBuilder.append(this.tagUrl);
        stringBuilder.append(", frequency=");
        return HashUtils.appendToString(stringBuilder, this.frequency, ")");
    }

    // Rethrows checked exceptions (such as URISyntaxException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
