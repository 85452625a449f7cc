package com.lanravik.launcher.action;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * The settings screen's user actions, logged to the app's analytics log: where the screen was
 * opened from and the default-launcher, launch, relaunch and restart taps.
 */
public final class AppActions {

    private AppActions() {
    }

    public static void settingFrom(String source) {
        log("setting_open", EventLogger.param(source == null ? "" : source, "from"));
    }

    public static void setDefaultLauncherClicked() {
        log("set_default_launcher_click");
    }

    public static void launchClicked() {
        log("launch_click");
    }

    public static void relaunchClicked() {
        log("relaunch_click");
    }

    /** The relaunch was confirmed; the caller restarts the home. */
    public static void restart() {
        log("restart");
    }

    private static void log(String event, AnalyticsParam... params) {
        EventLogger.logEvent(event, params);
    }
}
