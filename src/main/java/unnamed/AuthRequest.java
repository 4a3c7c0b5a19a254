/*
 * One pending browser authorization: the attempt code, the random state and verifier, and the
 * challenge derived from the verifier, all 64 lowercase hex characters.
 */
package unnamed;

public final class AuthRequest {
    // clientId, clientSecret and nonce are the attempt, state and challenge as the finish proof signs them.
    public final String clientId;
    public final String state;
    public final String clientSecret;
    public final String verifier;
    public final String nonce;

    public AuthRequest(String attempt, String state, String verifier, String challenge) {
        this.clientId = attempt;
        this.state = state;
        this.clientSecret = state;
        this.verifier = verifier;
        this.nonce = challenge;
    }
}
