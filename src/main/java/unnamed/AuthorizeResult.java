// CDM licence and playback seconds remaining at licence acquisition (name, value of the pair).
package unnamed;

public final class AuthorizeResult extends HttpHeader {
    public AuthorizeResult(Long licenseSeconds, Long playbackSeconds) {
        super(licenseSeconds, playbackSeconds);
    }
}
