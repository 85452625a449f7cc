package stats;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * Logs the account entry of the settings screen being opened to the app's analytics log.
 */
public final class AccountLog {

    private AccountLog() {
    }

    public static void logOpen() {
        EventLogger.logEvent("account_open", new AnalyticsParam[0]);
    }
}
