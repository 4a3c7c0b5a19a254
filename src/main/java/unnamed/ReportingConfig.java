// The contract's quality-reporting block: where SubmitTask POSTs the samples.
package unnamed;

public final class ReportingConfig {
    public final String endpoint;
    // Sent as a Bearer token when present.
    public final String token;

    public ReportingConfig(String endpoint, String token) {
        this.endpoint = endpoint;
        this.token = token;
    }
}
