package unnamed;

/**
 * Helpers for the '%' escapes "%%" and "%n" in format patterns.
 */
public abstract class MessageFormatUtil {

    /**
     * Appends the pattern from start up to limit to the result, turning "%%" into "%" and "%n"
     * into the system line separator.
     */
    public static void appendFormatted(int start, int limit, String pattern, StringBuilder result) {
        // start marks the first char not yet copied, and i scans ahead of it.
        int i = start;
        while (i < limit) {
            int next = i + 1;
            if (pattern.charAt(i) == '%') {
                // A '%' at limit ends the scan, and the final append copies it unchanged.
                if (next == limit) {
                    break;
                }
                char c = pattern.charAt(next);
                if (c == '%') {
                    // Copy everything up to and including the first percent; skip the second.
                    result.append(pattern, start, next);
                    // For "a%%b" this appends "a%", then "b" at the end, giving "a%b".
                    start = i + 2;
                    i = start;
                    continue;
                }
                if (c == 'n') {
                    // Copy the chars until '%'. Then append the system's preferred newline sequence.
                    result.append(pattern, start, i);
                    result.append(lineSeparator);
                    start = i + 2;
                    i = start;
                    continue;
                }
            }
            i = next;
        }
        // Copies whatever follows the last escape.
        if (start < limit) {
            result.append(pattern, start, limit);
        }
    }

    /**
     * Returns the index of the first '%' from start on that is not part of "%%" or "%n", or -1 if
     * there is none.
     */
    public static int findPlaceholder(int start, String pattern) {
        int i = start;
        while (i < pattern.length()) {
            int next = i + 1;
            if (pattern.charAt(i) != '%') {
                i = next;
                continue;
            }
            // A '%' as the last char of the whole pattern throws with code 12.
            if (next >= pattern.length()) {
                throw new ApiException(
                    ApiException.describeMismatch(i, -1, "trailing unquoted '%' character", pattern), 12);
            }
            char c = pattern.charAt(next);
            if (c != '%' && c != 'n') {
                return i;
            }
            // Skips both chars of an escape, so in "50%% %s" the second '%' is not taken as a
            // placeholder and 5 is returned.
            i += 2;
        }
        return -1;
    }

    // System line separator, or "\n" when it is unusual or cannot be read.
    public static final String lineSeparator;

    static {
        String unformatted;
        try {
            unformatted = System.getProperty("line.separator");
            // Only "\n", "\r" and "\r\n" are kept.
            if (!unformatted.matches("\\n|\\r(?:\\n)?")) {
                unformatted = "\n";
            }
        } catch (SecurityException ignored) {
            unformatted = "\n";
        }
        lineSeparator = unformatted;
    }
}
