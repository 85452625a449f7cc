/*
 * Log backend that accepts every level and publishes each event under a resolved logger name,
 * using level ALL with the default tags and clock. The name comes from the event metadata first,
 * then from host, then from the log site's class.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class JavaLogBackend extends BaseHitTester {
    public final LogClock clock;
    public final Level level = Level.ALL;
    public final Set tags = LogBackendSupport.defaultTags;

    public JavaLogBackend(String str) {
        super(str);
        this.clock = LogBackendSupport.defaultClock;
    }

    @Override // unnamed.BaseHitTester
    public final boolean isLoggable(Level level) {
        return true;
    }

    @Override // unnamed.BaseHitTester
    public final void log(LogEvent logData) {
        String str = (String) logData.metadata().findValue(LogKeys.loggerName);
        if (str == null) {
            str = (String) this.host;
        }
        if (str == null) {
            LogSite logSite = logData.logSite;
            if (logSite == null) {
                // Without a log site no name can be derived, so the event is reported as misuse
                // and dropped.
                Logger3.reportMisuse("cannot request log site information prior to postProcess()");
                return;
            }
            String strA = logSite.className();
            // Drop any nested-class suffix after '$'
            int iIndexOf = strA.indexOf(36, strA.lastIndexOf(46));
            if (iIndexOf >= 0) {
                // For example, Outer$Inner becomes Outer; a name without '$' is kept whole.
                strA = strA.substring(0, iIndexOf);
            }
            str = strA;
        }
        LogBackendSupport.publish(logData, Logger5.shortenClassName(str), this.level, this.tags, this.clock);
    }
}
