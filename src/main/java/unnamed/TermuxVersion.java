package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the installed Termux app's version name. */
public final class TermuxVersion {
    /** The dotted number in a version name, e.g. "0.118.0" in "0.118.0+github-debug". */
    public static final Pattern PATTERN = Pattern.compile("\\d+(\\.\\d+)+");

    /** 0.109 is the first version that sends RUN_COMMAND results back through a PendingIntent. */
    public static final int[] MINIMUM = {0, 109};

    private TermuxVersion() {
    }

    /** Whether the version name is at least MINIMUM; null or unparsable names are not. */
    public static boolean isNewerThanMinimum(String versionName) {
        if (versionName == null) {
            return false;
        }
        Matcher matcher = PATTERN.matcher(versionName);
        if (!matcher.find()) {
            return false;
        }
        String[] parts = matcher.group().split("\\.");
        for (int i = 0; i < MINIMUM.length; i++) {
            int part;
            try {
                part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            } catch (NumberFormatException e) {
                return false;
            }
            if (part != MINIMUM[i]) {
                return part > MINIMUM[i];
            }
        }
        return true;
    }
}
