/*
 * Major Java version of the runtime from java.version ("1.8.0_x" gives 8, "17.0.2" gives 17);
 * unparsable values, such as Android's "0", give 6.
 */
package unnamed;

public final class JavaVersion {
    public static final int major;

    static {
        String[] parts = System.getProperty("java.version", "").split("[._+-]");
        int version;
        try {
            version = Integer.parseInt(parts[0]);
            if (version == 1 && parts.length > 1) {
                version = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            version = 6;
        }
        major = version == 0 ? 6 : version;
    }
}
