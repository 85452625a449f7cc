package com.lanravik.launcher.home.config;

import com.lanravik.launcher.base.data.AppPreferences;

/**
 * Where the home screen's dock stands: along the bottom (the middle layout, the default), or
 * upright at the left or the right side. The choice is kept in the app's preferences
 * (CustomRedesignActivity's dock locationer sets it).
 */
public final class HomeLayoutMode {
    public static final int LEFT = 0;
    public static final int MIDDLE = 1;
    public static final int RIGHT = 2;

    private static final String KEY = "home_layout_mode";

    private HomeLayoutMode() {
    }

    private static int mode() {
        return AppPreferences.getInstance().prefs().getInt(KEY, MIDDLE);
    }

    private static void setMode(int mode) {
        AppPreferences.getInstance().edit().putInt(KEY, mode).apply();
    }

    /** The dock colour picked on the dock screen (black until one is picked). */
    public static int getCustomDockColor() {
        return AppPreferences.getInstance().prefs().getInt("dock_custom_color_value", android.graphics.Color.BLACK);
    }

    public static void setLeftLayout() {
        setMode(LEFT);
    }

    public static void setMiddleLayout() {
        setMode(MIDDLE);
    }

    public static void setRightLayout() {
        setMode(RIGHT);
    }

    public static boolean isLeftLayout() {
        return mode() == LEFT;
    }

    public static boolean isMiddleLayout() {
        return mode() == MIDDLE;
    }

    public static boolean isRightLayout() {
        return mode() == RIGHT;
    }

    /** The dock lies along the bottom. */
    public static boolean isDockHorizontal() {
        return isMiddleLayout();
    }

    public static boolean isDockBottom() {
        return isMiddleLayout();
    }

    public static boolean isDockLeft() {
        return isLeftLayout();
    }

    public static boolean isDockRight() {
        return isRightLayout();
    }

    /** The dock stands upright at a side. */
    public static boolean isVerticalLayout() {
        return !isMiddleLayout();
    }

    /** The right layout is the left one mirrored. */
    public static boolean isMirrored() {
        return isRightLayout();
    }
}
