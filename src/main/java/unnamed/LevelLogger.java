/*
 * Turns log calls that carry an int level into java.util.logging levels. It sends them through
 * LogHelper's shared logger, tagged with the gRPC log id held in the public logger field.
 */
package unnamed;

import io.grpc.InternalLogId;

import java.text.MessageFormat;
import java.util.logging.Level;

public final class LevelLogger extends ConfigProvider
{

    public LevelLogger()
    {
    }

    @Override
    public final void logMessage(int i, String s)
    {
        InternalLogId target = logger;
        Level level = LogLevels.toJavaLevel(i);
        if (LogHelper.logger.isLoggable(level))
        {
            LogHelper.logOnly(target, level, s);
        }
    }

    @Override
    public final void logFormatted(String s, Object obj[], int i)
    {
        InternalLogId target = logger;
        // Loggability is checked before MessageFormat.format runs, so disabled levels never pay
        // for building the message string.
        Level level = LogLevels.toJavaLevel(i);
        if (LogHelper.logger.isLoggable(level))
        {
            LogHelper.logOnly(target, level, MessageFormat.format(s, obj));
        }
    }

    public InternalLogId logger;
}
