package com.lanravik.launcher.home.config;

/** The request codes the home's screens ask permissions with, and their names for the logs. */
public final class RequestCodes {
    /** The dock colour that follows the wallpaper (reading it needs storage). */
    public static final int DOCK_COLOR = 6;

    private RequestCodes() {
    }

    public static String fromCode(int code) {
        return code == DOCK_COLOR ? "dock_color" : "request_" + code;
    }
}
