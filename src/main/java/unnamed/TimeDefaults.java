// Shared instance read by ExceptionJsonConverter.formatIsoTimestamp.
package unnamed;

public class TimeDefaults {
    public static final Object instance = new TimeDefaults();
}
