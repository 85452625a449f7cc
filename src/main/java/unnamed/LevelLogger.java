package unnamed;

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
        LogTarget target = logger;
        Level level = LogLevels.toJavaLevel(i);
        if (LogHelper.logger.isLoggable(level))
        {
            LogHelper.logOnly(target, level, s);
        }
    }

    @Override
    public final void logFormatted(String s, Object obj[], int i)
    {
        LogTarget target = logger;
        // The level is checked before formatting, so MessageFormat.format is skipped entirely when
        // that level is off.
        Level level = LogLevels.toJavaLevel(i);
        if (LogHelper.logger.isLoggable(level))
        {
            LogHelper.logOnly(target, level, MessageFormat.format(s, obj));
        }
    }

    public LogTarget logger;
}
