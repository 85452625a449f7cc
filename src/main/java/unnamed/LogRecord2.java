package unnamed;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * One log statement of the shared logger at a level: the message is formatted with its arguments
 * and written, with its cause, to the java.util.logging logger of the logger's name. The no-op
 * statement (no logger) writes nothing.
 */
public final class LogRecord2 implements LogCallback {
    public final ContactPhotoLoader logger;
    public final Level level;
    public Throwable cause;
    public boolean withStackTrace;

    public LogRecord2(ContactPhotoLoader logger, Level level) {
        this.logger = logger;
        this.level = level;
    }

    @Override
    public LogCallback withCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    @Override
    public LogCallback withStackTrace() {
        this.withStackTrace = true;
        return this;
    }

    @Override
    public void log(String message, Object[] args) {
        if (logger == null) {
            return;
        }
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        LogRecord record = new LogRecord(level, text);
        Throwable thrown = cause;
        if (thrown == null && withStackTrace) {
            thrown = new Throwable("stack trace");
        }
        record.setThrown(thrown);
        String name = String.valueOf(logger.target);
        record.setLoggerName(name);
        Logger.getLogger(name).log(record);
    }
}
