package com.lanravik.launcher.tracking;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * Logs the dock customisation screen's choices to the app's analytics log.
 */
public final class DockTracker {

    private DockTracker() {
    }

    public static void reportDockLocation(String location) {
        log("dock_location", EventLogger.param(location == null ? "" : location, "location"));
    }

    public static void reportOrderChanged(int changeCount) {
        log("dock_order_changed", EventLogger.param(changeCount, "count"));
    }

    public static void reportColorSource(String source) {
        log("dock_color_source", EventLogger.param(source == null ? "" : source, "source"));
    }

    public static void openColorPicker() {
        log("dock_color_picker_open");
    }

    public static void reportColorPickResult(boolean picked) {
        log("dock_color_picker_result", EventLogger.param(picked ? "picked" : "cancelled", "result"));
    }

    private static void log(String event, AnalyticsParam... params) {
        EventLogger.logEvent(event, params);
    }
}
