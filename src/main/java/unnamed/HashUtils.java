// Outlined helpers: string building, hash steps, format-support test, PGS decode.
package unnamed;

import java.util.ArrayList;

public class HashUtils {
    public static String concat(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendTail(StringBuilder sb, String value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    public static String appendToString(StringBuilder sb, String value, String tail) {
        return appendTail(sb, value, tail);
    }

    public static int accumulate(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public static int hashStep(String value, int hash, int factor) {
        return accumulate(value, hash, factor);
    }

    // Format support 4 (handled), or 3 (exceeds capabilities) when that is allowed.
    public static boolean intToBoolean(int support, boolean allowExceeding) {
        int s = support & 7;
        return s == 4 || (allowExceeding && s == 3);
    }

    // Parses the whole buffer and collects the cues into one subtitle.
    public static DecodedSubtitle decodeBuffer(SubtitleLicenseHandler parser, byte[] data, int length) {
        ArrayList<TimedCues> cues = new ArrayList<>();
        parser.process(data, 0, length, new DecodeOptions(), cues::add);
        return new DecodedSubtitle(cues);
    }
}
