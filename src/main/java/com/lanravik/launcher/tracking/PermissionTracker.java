package com.lanravik.launcher.tracking;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * Logs the answers to the app's permission requests to the app's analytics log.
 */
public final class PermissionTracker {

    private PermissionTracker() {
    }

    public static void report(String request, boolean granted) {
        log("permission_result", EventLogger.param(request, "request"),
                EventLogger.param(granted ? "granted" : "denied", "result"));
    }

    private static void log(String event, AnalyticsParam... params) {
        EventLogger.logEvent(event, params);
    }
}
