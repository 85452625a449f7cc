package stats;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * Logs which settings screen or section was opened to the app's analytics log.
 */
public final class ScreenLog {

    private ScreenLog() {
    }

    public static void log(String screen) {
        EventLogger.logEvent("screen_view", new AnalyticsParam[]{EventLogger.param(screen == null ? "" : screen, "screen")});
    }
}
