/*
 * Decides whether the first version string found in the input is at or above MIN_VERSION,
 * comparing dot-separated numeric parts from left to right.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VersionChecker {
    public static final long[] MIN_VERSION = {0L, 109};
    public static final Pattern VERSION_PATTERN = Pattern.compile("");


    public static boolean isNewerThanMinimum(String str) {
        long part;
        Matcher matcher = VERSION_PATTERN.matcher(str);
        if (!matcher.find()) {
            return false;
        }

        String[] version = matcher.group().split("\\.");
        int i = 0;
        while (true) {
            long[] minimum = MIN_VERSION;
            // Only as many parts as MIN_VERSION has are compared; missing input parts count as 0.
            // For example, "0.110" gives true at the second part (110 > 109), "0.108" gives false,
            // and "0.109.5" gives true because the comparison stops after two parts.
            if (i >= minimum.length) {
                break;
            }

            if (i < version.length) {
                // A part that is not a number makes parseLong throw NumberFormatException, which
                // propagates to the caller.
                part = Long.parseLong(version[i]);
            } else {
                part = 0L;
            }

            if (part != minimum[i]) {
                return part > minimum[i];
            }

            i++;
        }

        // All compared parts were equal, so a version equal to the minimum counts as newer.
        return true;
    }
}
