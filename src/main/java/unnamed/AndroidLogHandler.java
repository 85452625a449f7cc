/*
 * Forwards java.util.logging records to Android's Log. It maps each record's level to a priority
 * and picks a tag from LogTagMapper.tagNames or from the logger name. It then prints the message
 * and any stack trace in line-sized pieces.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    @Override // java.util.logging.Handler
    public final void close() {
    }

    @Override // java.util.logging.Handler
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord logRecord) {
        int i;
        // These getClass() calls act as null checks: a null record, logger name or message throws
        // NullPointerException before anything is printed.
        logRecord.getClass();
        CopyOnWriteArraySet configuredLoggers = LogTagMapper.configuredLoggers;
        String loggerName = logRecord.getLoggerName();
        loggerName.getClass();
        // WARNING and SEVERE give 5 (Log.WARN), INFO gives 4 (Log.INFO), and CONFIG or any lower
        // level gives 3 (Log.DEBUG).
        if (logRecord.getLevel().intValue() > Level.INFO.intValue()) {
            i = 5;
        } else {
            i = logRecord.getLevel().intValue() == Level.INFO.intValue() ? 4 : 3;
        }
        String message = logRecord.getMessage();
        message.getClass();
        Throwable thrown = logRecord.getThrown();
        String str = (String) LogTagMapper.tagNames.get(loggerName);
        if (str == null) {
            // Without a mapped tag, the last 23 characters of the logger name are used, so a
            // 30-character name loses its first 7.
            str = kotlin.text.StringsKt.takeLast(loggerName, 23);
        }
        if (Log.isLoggable(str, i)) {
            String strConcat = thrown != null ? message.concat("\n").concat(Log.getStackTraceString(thrown)) : message;
            int length = strConcat.length();
            int iC0 = 0;
            // Each newline-separated line is printed on its own and cut into pieces of at most
            // 4000 characters: a 9000-character line prints as 0–4000, 4000–8000 and 8000–9000. An
            // empty message prints nothing.
            while (iC0 < length) {
                int iC02 = strConcat.indexOf('\n', iC0);
                if (iC02 == -1) {
                    iC02 = length;
                }
                while (true) {
                    int iMin = Math.min(iC02, iC0 + 4000);
                    Log.println(i, str, strConcat.substring(iC0, iMin));
                    if (iMin >= iC02) {
                        break;
                    } else {
                        iC0 = iMin;
                    }
                }
                iC0 = iC02 + 1;
            }
        }
    }
}
