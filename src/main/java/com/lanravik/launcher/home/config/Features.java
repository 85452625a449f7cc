package com.lanravik.launcher.home.config;

import android.text.TextUtils;
import android.widget.EditText;

import com.lanravik.launcher.base.data.AppPreferences;

import util.DensityUtils;

/**
 * The app space's layout choices that CustomRedesignActivity edits: the grid (rows x columns), the
 * four margins of the icon area, the icon scale, the label size and whether icons and labels show.
 * Kept in the app's preferences; Dimens derives the pixel sizes from them.
 */
public final class Features {
    /** The icon scale that draws an icon at its base size (the redesign screen's seek bar base). */
    public static final float DEFAULT_ICON_SCALE = 0.7692f;

    private static final String KEY_ROWS = "space_row_config";
    private static final String KEY_COLS = "space_col_config";
    private static final String KEY_MARGIN = "space_margin_";
    private static final String KEY_ICON_SCALE = "space_icon_scale";
    private static final String KEY_APP_NAME_SIZE = "space_app_name_size";
    private static final String KEY_ICON_VISIBLE = "space_icon_visible";
    private static final String KEY_LABEL_VISIBLE = "space_label_visible";
    private static final String KEY_EDGE_GUIDER = "edge_guider_enabled";
    private static final String KEY_EDGE_POSITION_KEPT = "edge_guider_position_kept";

    private static final int DEFAULT_ROWS = 6;
    private static final int DEFAULT_COLS = 4;

    private Features() {
    }

    public static int getRowConfig() {
        return AppPreferences.getInstance().prefs().getInt(KEY_ROWS, DEFAULT_ROWS);
    }

    public static void setRowConfig(int rows) {
        AppPreferences.getInstance().edit().putInt(KEY_ROWS, rows).apply();
    }

    public static int getColConfig() {
        return AppPreferences.getInstance().prefs().getInt(KEY_COLS, DEFAULT_COLS);
    }

    public static void setColConfig(int cols) {
        AppPreferences.getInstance().edit().putInt(KEY_COLS, cols).apply();
    }

    /**
     * A margin of the icon area in pixels: 0 top, 1 bottom, 2 left, 3 right. Unset, the top and
     * bottom keep clear of the status bar and of the bottom inset plus the minimum bottom room.
     */
    public static int getMargin(int type) {
        return AppPreferences.getInstance().prefs().getInt(KEY_MARGIN + type, defaultMargin(type));
    }

    /** Stores the number typed in the field; an empty or non-numeric field keeps the margin. */
    public static void setMargin(int type, EditText field) {
        CharSequence text = field.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            int margin = Integer.parseInt(text.toString().trim());
            AppPreferences.getInstance().edit().putInt(KEY_MARGIN + type, Math.max(0, margin)).apply();
        } catch (NumberFormatException ignored) {
        }
    }

    private static int defaultMargin(int type) {
        switch (type) {
            case 0:
                return DensityUtils.getStatusBarHeight();
            case 1:
                return Dimens.minBottomPadding + Dimens.minBottomGap + DensityUtils.getBottomInset();
            default:
                return 0;
        }
    }

    public static float getIconScale() {
        return AppPreferences.getInstance().prefs().getFloat(KEY_ICON_SCALE, DEFAULT_ICON_SCALE);
    }

    public static void setIconScale(float scale) {
        AppPreferences.getInstance().edit().putFloat(KEY_ICON_SCALE, scale).apply();
    }

    /** The label text size in pixels. */
    public static int getAppNameSize() {
        return AppPreferences.getInstance().prefs().getInt(KEY_APP_NAME_SIZE, Dimens.defaultAppNameSize);
    }

    public static void setAppNameSize(int size) {
        AppPreferences.getInstance().edit().putInt(KEY_APP_NAME_SIZE, size).apply();
    }

    public static boolean isIconVisible() {
        return AppPreferences.getInstance().get(KEY_ICON_VISIBLE, true);
    }

    public static void setIconVisible(boolean visible) {
        AppPreferences.getInstance().edit().putBoolean(KEY_ICON_VISIBLE, visible).apply();
    }

    public static boolean isLabelVisible() {
        return AppPreferences.getInstance().get(KEY_LABEL_VISIBLE, true);
    }

    public static void setLabelVisible(boolean visible) {
        AppPreferences.getInstance().edit().putBoolean(KEY_LABEL_VISIBLE, visible).apply();
    }

    /** Whether the edge handle (EdgeGuider) may show. */
    public static boolean isEdgeGuiderEnabled() {
        return AppPreferences.getInstance().get(KEY_EDGE_GUIDER, true);
    }

    /** Whether the edge handle comes back at its last height rather than at the top. */
    public static boolean isEdgePositionKept() {
        return AppPreferences.getInstance().get(KEY_EDGE_POSITION_KEPT, true);
    }
}
