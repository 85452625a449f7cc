package analytics;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * Logs the settings screens' ad and share actions to the app's analytics log: a share, a tap on
 * the rewarded-ad row (accepted or still cooling down) and an ad request (made or refused).
 */
public final class AdTracker {

    private AdTracker() {
    }

    public static void trackShare() {
        EventLogger.logEvent("share_click", new AnalyticsParam[0]);
    }

    public static void trackAdClick(boolean accepted) {
        EventLogger.logEvent("ad_click", EventLogger.param(accepted ? "accepted" : "cooldown", "result"));
    }

    public static void trackAdRequest(boolean requested) {
        EventLogger.logEvent("ad_request", EventLogger.param(requested ? "requested" : "too_frequent", "result"));
    }
}
