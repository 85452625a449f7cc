package unnamed;

import android.util.Log;

import java.text.MessageFormat;

/**
 * Base of the channel loggers (LevelLogger) and of the holders that hand out a configured value
 * through {@link #get()} (SharedStateHolder). Also holds the ART profile format versions that
 * ThemeColorController picks by API level.
 */
public abstract class ConfigProvider {
    /** Profile format versions: S and up, P to R, O MR1, O and N. */
    public static final byte[] VERSION_31 = {'0', '1', '5', 0};
    public static final byte[] VERSION_28 = {'0', '1', '0', 0};
    public static final byte[] VERSION_27 = {'0', '0', '9', 0};
    public static final byte[] VERSION_26 = {'0', '0', '5', 0};
    public static final byte[] VERSION_25 = {'0', '0', '1', 0};

    /**
     * Writes the message at the given level (0 debug, 1 info, 2 warning, 3 error) to the system log.
     */
    public void logMessage(int level, String message) {
        int priority;
        switch (level) {
            case 3:
                priority = Log.ERROR;
                break;
            case 2:
                priority = Log.WARN;
                break;
            case 1:
                priority = Log.INFO;
                break;
            default:
                priority = Log.DEBUG;
                break;
        }
        Log.println(priority, "ChannelLogger", message);
    }

    /** Formats the message with MessageFormat, then logs it. */
    public void logFormatted(String format, Object[] args, int level) {
        logMessage(level, args == null || args.length == 0 ? format : MessageFormat.format(format, args));
    }

    /** The provided value; a plain logger provides itself. */
    public Object get() {
        return this;
    }
}
