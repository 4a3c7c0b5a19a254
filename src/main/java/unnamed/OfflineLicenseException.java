// The stored offline licence cannot be used and must be fetched again.
package unnamed;

public class OfflineLicenseException extends RuntimeException {
}
