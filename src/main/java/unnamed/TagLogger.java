package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * A logger for one tag, or a named value of a fixed set: the output prefixes of keys (TINK,
 * CRUNCHY, NO_PREFIX, LEGACY) and request bodies (a kind with a string). The static log writes
 * one debug line under a tag.
 */
public final class TagLogger {
    public static final TagLogger TINK = new TagLogger("TINK", Log.DEBUG);
    public static final TagLogger CRUNCHY = new TagLogger("CRUNCHY", Log.DEBUG);
    public static final TagLogger NO_PREFIX = new TagLogger("NO_PREFIX", Log.DEBUG);
    public static final TagLogger LEGACY = new TagLogger("LEGACY", Log.DEBUG);

    public final String tag;
    public final int level;
    public final boolean flag;

    public TagLogger(String tag, int level) {
        this.tag = tag;
        this.level = level;
        this.flag = false;
    }

    public TagLogger(int level, String tag, boolean flag) {
        this.tag = tag;
        this.level = level;
        this.flag = flag;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Writes a formatted message under this logger's tag.
     */
    public void log(String format, Object... args) {
        String message = args.length == 0 ? format : String.format(Locale.US, format, args);
        Log.println(Log.INFO, tag.length() > 23 ? tag.substring(0, 23) : tag, message);
    }

    @Override
    public String toString() {
        return tag;
    }
}
