package unnamed;

import io.grpc.ChannelLogger;
import io.grpc.InternalLogId;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Writes a channel's messages to java.util.logging, each tagged with the channel's log id. */
public final class LogHelper {
    public static final Logger logger = Logger.getLogger(ChannelLogger.class.getName());

    public static void logOnly(InternalLogId logId, Level level, String message) {
        if (logger.isLoggable(level)) {
            LogRecord record = new LogRecord(level, "[" + logId + "] " + message);
            record.setLoggerName(logger.getName());
            logger.log(record);
        }
    }
}
