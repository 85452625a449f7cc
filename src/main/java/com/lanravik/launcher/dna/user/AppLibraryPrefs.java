package com.lanravik.launcher.dna.user;

import android.graphics.Color;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.EnumMap;
import java.util.Map;

import drawerstyle.BoardAlign;
import drawerstyle.StyleType;
import librarystyle.AppLibraryStyle;

/**
 * The app library's and app drawer's settings: the library size (its columns, 2..5), categories and
 * hidden apps shown, the search hint, the drawer's list style per launcher style, its board
 * alignment, letter shadow and background, and the list metrics of each app host (kept in memory
 * until reset()).
 */
public class AppLibraryPrefs extends UserConfigBase {
    /** The library size the settings' examples use (a chosen default within 2..5). */
    public static final int DEFAULT_SIZE_VALUE = 4;
    /** Icon scale and scroll ratio as the callers' examples give them. */
    public static final float DEFAULT_ICON_SCALE = 1f;
    public static final float DEFAULT_SCROLL_RATIO = 0.5f;
    /** Chosen defaults: the tree tells none. */
    public static final float DEFAULT_SPACING = 1f;
    public static final float DEFAULT_BACKGROUND_ALPHA = 0.5f;
    public static final float DEFAULT_TRANSPARENCY = 0f;

    private static final AppLibraryPrefs INSTANCE = new AppLibraryPrefs();

    private final Map<AppHostType, AppLibraryStyle> styles = new EnumMap<>(AppHostType.class);

    public static AppLibraryPrefs getInstance() {
        return INSTANCE;
    }

    /** The library size: its columns (2..5). */
    public int getSizeValue() {
        return KeyValueStore.decodeInt("app_lib_size", DEFAULT_SIZE_VALUE);
    }

    public void setSizeValue(int value) {
        KeyValueStore.encode("app_lib_size", value);
    }

    public boolean isShowCategories() {
        return KeyValueStore.decodeBool("app_lib_show_categories", true);
    }

    public void setShowCategories(boolean show) {
        KeyValueStore.encode("app_lib_show_categories", show);
    }

    public boolean isShowHiddenApps() {
        return KeyValueStore.decodeBool("app_lib_show_hidden", false);
    }

    public void setShowHiddenApps(boolean show) {
        KeyValueStore.encode("app_lib_show_hidden", show);
    }

    /** The hint of the library's search field; the drawer search string until the user sets one. */
    public String getSearchHint() {
        return KeyValueStore.decodeString("app_lib_search_hint",
                DnaLauncherApp.instance.getString(R.string.app_drawer_search_hint));
    }

    public void setSearchHint(String hint) {
        KeyValueStore.encode("app_lib_search_hint", hint);
    }

    public float getIconScale() {
        return KeyValueStore.decodeFloat("app_lib_icon_scale", DEFAULT_ICON_SCALE);
    }

    /** The spacing factor of the library's grid (2.5dp a step). */
    public float getSpacing() {
        return KeyValueStore.decodeFloat("app_lib_spacing", DEFAULT_SPACING);
    }

    /** How far up the minimal host may scroll, as a part of the screen width. */
    public float getScrollRatio() {
        return KeyValueStore.decodeFloat("app_lib_scroll_ratio", DEFAULT_SCROLL_RATIO);
    }

    /** The drawer list's style, kept per launcher style. */
    public StyleType getStyleType(LauncherStyle launcherStyle) {
        return StyleType.fromIndex(KeyValueStore.decodeInt("app_lib_style_type_" + launcherStyle.name(), 0));
    }

    public void setStyleType(LauncherStyle launcherStyle, StyleType styleType) {
        KeyValueStore.encode("app_lib_style_type_" + launcherStyle.name(), styleType.ordinal());
    }

    public BoardAlign getBoardAlign() {
        return BoardAlign.fromIndex(KeyValueStore.decodeInt("app_lib_board_align", 0));
    }

    public void setBoardAlign(BoardAlign boardAlign) {
        KeyValueStore.encode("app_lib_board_align", boardAlign.ordinal());
    }

    /** Whether the drawer's letters and labels cast a shadow. */
    public boolean isShadowEnabled() {
        return KeyValueStore.decodeBool("app_lib_shadow", true);
    }

    public void setShadowEnabled(boolean enabled) {
        KeyValueStore.encode("app_lib_shadow", enabled);
    }

    public int getBackgroundColor() {
        return KeyValueStore.decodeInt("app_lib_background_color", Color.BLACK);
    }

    public void setBackgroundColor(int color) {
        KeyValueStore.encode("app_lib_background_color", color);
    }

    /** The minimal home's background alpha (0..1). */
    public float getBackgroundAlpha() {
        return KeyValueStore.decodeFloat("app_lib_background_alpha", DEFAULT_BACKGROUND_ALPHA);
    }

    public void setBackgroundAlpha(float alpha) {
        KeyValueStore.encode("app_lib_background_alpha", alpha);
    }

    /** The drawer's transparency (0..1) as the custom settings view sets it. */
    public float getTransparency() {
        return KeyValueStore.decodeFloat("app_lib_transparency", DEFAULT_TRANSPARENCY);
    }

    public void setTransparency(float transparency) {
        KeyValueStore.encode("app_lib_transparency", transparency);
    }

    /** The list metrics of an app host, made once and kept until reset(). */
    public synchronized AppLibraryStyle getStyle(AppHostType hostType) {
        AppLibraryStyle style = styles.get(hostType);
        if (style == null) {
            style = AppLibraryStyle.create(hostType.type());
            styles.put(hostType, style);
        }
        return style;
    }

    /** The app drawer's metrics (the host the drawer settings screen shows first). */
    public AppLibraryStyle getCurrentStyle() {
        return getStyle(AppHostType.TYPE_APP_DRAWER);
    }

    /** Drops the kept metrics; the next getStyle makes them again. */
    public synchronized void reset() {
        styles.clear();
    }
}
