// String helpers: leading characters, prefix removal, substring test, IP-literal test.
package unnamed;

import java.util.regex.Pattern;

public class NetUtils {
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    // The first n characters (the whole text when shorter).
    public static String take(int n, String s) {
        return s.substring(0, Math.min(n, s.length()));
    }

    public static String truncate(int n, String s) {
        return take(n, s);
    }

    public static String removePrefix(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }

    public static String stripPrefix(String s, String prefix) {
        return removePrefix(s, prefix);
    }

    public static boolean contains(String s, CharSequence part) {
        return s.contains(part);
    }

    // A dotted IPv4 address or an IPv6 literal (has ':' or the URI brackets).
    public static boolean isIpAddress(String host) {
        return host.indexOf(':') >= 0 || host.startsWith("[") || IPV4.matcher(host).matches();
    }
}
