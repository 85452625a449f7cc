package unnamed;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs a channel's events with its id. Level 1 is debug, 2 info, 3 warning, 4 error.
 */
public final class ChannelLogger {
    public static final Logger LOGGER = Logger.getLogger("ChannelLogger");
    public final String logId;

    public ChannelLogger(String logId) {
        this.logId = logId;
    }

    public static Level toLevel(int level) {
        switch (level) {
            case 4:
                return Level.SEVERE;
            case 3:
                return Level.WARNING;
            case 2:
                return Level.INFO;
            default:
                return Level.FINE;
        }
    }

    public final void log(int level, String message) {
        LOGGER.log(toLevel(level), "[" + logId + "] " + message);
    }

    public final void logFormatted(String pattern, Object[] args, int level) {
        Level javaLevel = toLevel(level);
        if (LOGGER.isLoggable(javaLevel)) {
            log(level, MessageFormat.format(pattern, args));
        }
    }
}
