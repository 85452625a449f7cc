/*
 * Wraps Trace.beginSection so long section names are cut down to a length it accepts.
 */
package unnamed;

import android.os.Trace;

public abstract class SafeTrace implements AutoCloseable {
    private static final int MAX_SECTION_LENGTH = 127;

    public static void beginSection(String sectionName) {
        // Names over 127 characters become the first 124 plus "...", exactly 127 characters.
        if (sectionName.length() > MAX_SECTION_LENGTH) {
            sectionName = sectionName.substring(0, 124) + "...";
        }
        Trace.beginSection(sectionName);
    }
}
