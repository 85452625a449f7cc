package com.lanravik.launcher.dna.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.i.ScrollingInterpolator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import card.BackgroundType;
import card.Orientation;

/**
 * The dna launcher's look settings that its settings screens edit (CustomSettingView,
 * DockSettingView, FontSelector, LaunchGuider): per page type the arrangement, scrolling, page
 * width and paddings; the icons (size, spacing, shape, colour, shadow, labels); the font; and the
 * background the pages draw behind them (BlurX: none, a colour or the blurred wallpaper); the
 * cards' proportions; the minimal (alphabetical) home's rows, sync and letters; the home screen
 * config switches. Stored through KeyValueStore. The dock's own switches (shown, labels) are
 * DockSettings'. (Also reached as UserPreferences in the first commit's files: one class.)
 */
public class UserSettings extends UserConfigBase {

    /** Told when a settings screen marks the settings changed. */
    public interface SettingsListener {
        default void onSettingsChanged() {
        }
    }

    /** Icon size and grid spacing in dp, page width and scroll speed as reset by the settings screen. */
    public static final float DEFAULT_ICON_SIZE = 48f;
    public static final float DEFAULT_GRID_SPACING = 16f;
    public static final int DEFAULT_PAGE_WIDTH = 550;
    public static final float DEFAULT_SCROLL_SPEED = 1f;
    public static final float DEFAULT_PADDING_PERCENT = 0.05f;

    /** The families of FontSelector's choices, in its order (sans, serif, cursive, gothic, fantasy, rounded, comic). */
    private static final String[] FONT_FAMILIES = {
            "sans-serif", "serif", "cursive", "sans-serif-condensed", "serif-monospace",
            "sans-serif-light", "casual"
    };

    private static final UserSettings INSTANCE = new UserSettings();

    private final List<SettingsListener> listeners = new ArrayList<>();
    private boolean dirty;
    /** The display's shorter side in pixels, from init(). */
    private int displayMinSide;

    public static UserSettings getInstance() {
        return INSTANCE;
    }

    /** Takes the display size the card defaults are measured against. */
    public void init(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        displayMinSide = Math.min(size.x, size.y);
    }

    public void addListener(SettingsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SettingsListener listener) {
        listeners.remove(listener);
    }

    /** Whether a settings screen changed something the pages must re-apply. */
    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
        if (dirty) {
            for (SettingsListener listener : new ArrayList<>(listeners)) {
                listener.onSettingsChanged();
            }
        }
    }

    // --- per page type ---

    public ScreenGravity getScreenGravity(PageType type) {
        return ScreenGravity.convert(KeyValueStore.decodeInt("screen_gravity_" + type.type(),
                ScreenGravity.SNAP_TO_GRID.getValue()));
    }

    public void setScreenGravity(PageType type, ScreenGravity gravity) {
        KeyValueStore.encode("screen_gravity_" + type.type(), gravity.getValue());
    }

    public ScrollingInterpolator getScrollInterpolator(PageType type) {
        return ScrollingInterpolator.convert(KeyValueStore.decodeInt("scroll_interpolator_" + type.type(),
                ScrollingInterpolator.DEFAULT.type()));
    }

    public void setScrollInterpolator(PageType type, ScrollingInterpolator interpolator) {
        KeyValueStore.encode("scroll_interpolator_" + type.type(), interpolator.type());
    }

    public int getPageWidth(PageType type) {
        return KeyValueStore.decodeInt("page_width_" + type.type(), DEFAULT_PAGE_WIDTH);
    }

    public void setPageWidth(PageType type, long width) {
        KeyValueStore.encode("page_width_" + type.type(), (int) width);
    }

    /** The page scroll speed multiplier. */
    public float getScrollSpeed(PageType type) {
        return KeyValueStore.decodeFloat("scroll_speed_" + type.type(), getDefaultScrollSpeed(type));
    }

    public void setScrollSpeed(PageType type, float speed) {
        KeyValueStore.encode("scroll_speed_" + type.type(), speed);
    }

    public float getDefaultScrollSpeed(PageType type) {
        return DEFAULT_SCROLL_SPEED;
    }

    /** Paddings of a new page, as fractions of its size. */
    public float getHItemPaddingPercent(PageType type) {
        return KeyValueStore.decodeFloat("h_item_padding_" + type.type(), DEFAULT_PADDING_PERCENT);
    }

    public float getVItemPaddingPercent(PageType type) {
        return KeyValueStore.decodeFloat("v_item_padding_" + type.type(), DEFAULT_PADDING_PERCENT);
    }

    public float getLeftEdgePaddingPercent(PageType type) {
        return KeyValueStore.decodeFloat("left_edge_padding_" + type.type(), DEFAULT_PADDING_PERCENT);
    }

    public float getRightEdgePaddingPercent(PageType type) {
        return KeyValueStore.decodeFloat("right_edge_padding_" + type.type(), DEFAULT_PADDING_PERCENT);
    }

    public float getTopEdgePaddingPercent(PageType type) {
        return KeyValueStore.decodeFloat("top_edge_padding_" + type.type(), DEFAULT_PADDING_PERCENT);
    }

    public float getBottomEdgePaddingPercent(PageType type) {
        return KeyValueStore.decodeFloat("bottom_edge_padding_" + type.type(), DEFAULT_PADDING_PERCENT);
    }

    /** The page's offset in the scroll config (PageScrollConfigActivity). */
    public int getPagePosition(PageType type) {
        return KeyValueStore.decodeInt("page_position_" + type.type(), 0);
    }

    public void setPagePosition(PageType type, int position) {
        KeyValueStore.encode("page_position_" + type.type(), position);
    }

    /** The page's scale while scrolling (1 its full size). */
    public float getPageScale(PageType type) {
        return KeyValueStore.decodeFloat("page_scale_" + type.type(), 1f);
    }

    public void setPageScale(PageType type, float scale) {
        KeyValueStore.encode("page_scale_" + type.type(), scale);
    }

    /** The page transition, an index into the personalization screen's transitions. */
    public int getTransitionType() {
        return KeyValueStore.decodeInt("transition_type", 0);
    }

    /** The page transition's duration in milliseconds. */
    public int getTransitionDuration() {
        return KeyValueStore.decodeInt("transition_duration", 300);
    }

    // --- cards ---

    /** A card's icon share of its cell, per page type. */
    public float getIconRatio(PageType type) {
        return KeyValueStore.decodeFloat("icon_ratio_" + type.type(), 0.6f);
    }

    /** The gap between cards as a share of the icon, per page type. */
    public float getGapRatio(PageType type) {
        return KeyValueStore.decodeFloat("gap_ratio_" + type.type(), 0.2f);
    }

    /** The bottom bar's share of a cell, per page type (an open folder's margin under its pages). */
    public float getBarRatio(PageType type) {
        return KeyValueStore.decodeFloat("bar_ratio_" + type.type(), 0.5f);
    }

    /** The share of a card's height left out around it. */
    public float getCardGap() {
        return KeyValueStore.decodeFloat("card_gap", 0.1f);
    }

    public float getCardScale() {
        return KeyValueStore.decodeFloat("card_scale", 1f);
    }

    /** A card's size before it is laid out: a quarter of the display's shorter side. */
    public float getDefaultCardSize() {
        return displayMinSide / 4f;
    }

    /** The title's share of the height left under the icon. */
    public float getTitleHeightFactor() {
        return KeyValueStore.decodeFloat("title_height_factor", 1f);
    }

    /** The padding around a title line as a share of its height. */
    public float getLinePaddingRatio() {
        return KeyValueStore.decodeFloat("line_padding_ratio", 0.1f);
    }

    /** The badge's share of a card's height above the title (0 keeps the badge's own size). */
    public float getTitleMargin() {
        return KeyValueStore.decodeFloat("title_margin", 0f);
    }

    /** Card titles get the same padding on every side (and a shadow as wide). */
    public boolean isPaddingUniform() {
        return KeyValueStore.decodeBool("padding_uniform", false);
    }

    public boolean isTitleVisible() {
        return KeyValueStore.decodeBool("title_visible", true);
    }

    /** Card titles may take two lines. */
    public boolean isDoubleLine() {
        return KeyValueStore.decodeBool("double_line", false);
    }

    /** Cards use the system's long-press timeout rather than their own. */
    public boolean useSystemLongPress() {
        return KeyValueStore.decodeBool("system_long_press", true);
    }

    public int getTextColor(Context context) {
        return KeyValueStore.decodeInt("text_color", ContextCompat.getColor(context, android.R.color.white));
    }

    // --- icons ---

    /** The icon size in dp. */
    public float getIconSize() {
        return KeyValueStore.decodeFloat("icon_size", DEFAULT_ICON_SIZE);
    }

    public void setIconSize(float dp) {
        KeyValueStore.encode("icon_size", dp);
    }

    public void resetIconSize() {
        setIconSize(DEFAULT_ICON_SIZE);
    }

    /** The icon size in dp on a page type of its own (the dock). */
    public float getIconSize(PageType type) {
        return KeyValueStore.decodeFloat("icon_size_" + type.type(), DEFAULT_ICON_SIZE);
    }

    public void setIconSize(PageType type, float dp) {
        KeyValueStore.encode("icon_size_" + type.type(), dp);
    }

    /** The spacing between grid items in dp. */
    public float getGridSpacing() {
        return KeyValueStore.decodeFloat("grid_spacing", DEFAULT_GRID_SPACING);
    }

    public void setGridSpacing(float dp) {
        KeyValueStore.encode("grid_spacing", dp);
    }

    public void resetGridSpacing() {
        setGridSpacing(DEFAULT_GRID_SPACING);
    }

    /** The icon shape, an IconShape ordinal. */
    public int getIconShape() {
        return KeyValueStore.decodeInt("icon_shape", 0);
    }

    public void setIconShape(int shape) {
        KeyValueStore.encode("icon_shape", shape);
    }

    /** The colour icons are tinted with; 0 keeps their own. */
    public int getIconColor() {
        return KeyValueStore.decodeInt("icon_color", 0);
    }

    public void setIconColor(int color) {
        KeyValueStore.encode("icon_color", color);
    }

    /** The icon config screen's four switches: shape, size, size in the search list, adaptive icons. */
    public boolean isFirstOptionEnabled() {
        return KeyValueStore.decodeBool("icon_option_1", false);
    }

    public void setFirstOptionEnabled(boolean enabled) {
        KeyValueStore.encode("icon_option_1", enabled);
    }

    public boolean isSecondOptionEnabled() {
        return KeyValueStore.decodeBool("icon_option_2", false);
    }

    public void setSecondOptionEnabled(boolean enabled) {
        KeyValueStore.encode("icon_option_2", enabled);
    }

    public boolean isThirdOptionEnabled() {
        return KeyValueStore.decodeBool("icon_option_3", false);
    }

    public void setThirdOptionEnabled(boolean enabled) {
        KeyValueStore.encode("icon_option_3", enabled);
    }

    public boolean isFourthOptionEnabled() {
        return KeyValueStore.decodeBool("icon_option_4", false);
    }

    public void setFourthOptionEnabled(boolean enabled) {
        KeyValueStore.encode("icon_option_4", enabled);
    }

    /** The icon packs chosen, by package name. */
    public List<String> getSelectedIconPacks() {
        Set<String> packs = KeyValueStore.prefs().getStringSet("selected_icon_packs", new HashSet<>());
        return new ArrayList<>(packs);
    }

    /** How much icons are scaled on the pages. */
    public float getIconScale() {
        return KeyValueStore.decodeFloat("icon_scale", 1f);
    }

    /** How much the page behind an open folder shrinks (1 keeps its size). */
    public float getScreenScale() {
        return KeyValueStore.decodeFloat("screen_scale", 1f);
    }

    public boolean isIconVisible() {
        return KeyValueStore.decodeBool("icon_visible", true);
    }

    public void setIconVisible(boolean visible) {
        KeyValueStore.encode("icon_visible", visible);
    }

    public boolean isIconShadowVisible() {
        return KeyValueStore.decodeBool("icon_shadow_visible", false);
    }

    public void setIconShadowVisible(boolean visible) {
        KeyValueStore.encode("icon_shadow_visible", visible);
    }

    public boolean isIconDividerEnabled() {
        return KeyValueStore.decodeBool("icon_divider_enabled", false);
    }

    public void setIconDividerEnabled(boolean enabled) {
        KeyValueStore.encode("icon_divider_enabled", enabled);
    }

    public boolean isIconMaterial() {
        return KeyValueStore.decodeBool("icon_material", false);
    }

    public void setIconMaterial(boolean material) {
        KeyValueStore.encode("icon_material", material);
    }

    public boolean isLabelEnabled() {
        return KeyValueStore.decodeBool("label_enabled", true);
    }

    public void setLabelEnabled(boolean enabled) {
        KeyValueStore.encode("label_enabled", enabled);
    }

    public boolean isTitleEnabled() {
        return KeyValueStore.decodeBool("title_enabled", true);
    }

    public void setTitleEnabled(boolean enabled) {
        KeyValueStore.encode("title_enabled", enabled);
    }

    public boolean isGridEnabled() {
        return KeyValueStore.decodeBool("grid_enabled", false);
    }

    public void setGridEnabled(boolean enabled) {
        KeyValueStore.encode("grid_enabled", enabled);
    }

    public boolean isAnimationEnabled() {
        return KeyValueStore.decodeBool("animation_enabled", true);
    }

    public void setAnimationEnabled(boolean enabled) {
        KeyValueStore.encode("animation_enabled", enabled);
    }

    public boolean isDynamicClockEnabled() {
        return KeyValueStore.decodeBool("dynamic_clock_enabled", true);
    }

    public void setDynamicClockEnabled(boolean enabled) {
        KeyValueStore.encode("dynamic_clock_enabled", enabled);
    }

    /** A premium look option; only a premium user's choice counts. */
    public boolean isPremiumEnabled() {
        return AppSettings.getInstance().isPremiumUser() && KeyValueStore.decodeBool("premium_enabled", false);
    }

    public void setPremiumEnabled(boolean enabled) {
        KeyValueStore.encode("premium_enabled", enabled);
    }

    /** Widgets' first rows shrink towards their icon (see WidgetItemView.spanToHeight). */
    public boolean isAdaptiveHeight() {
        return KeyValueStore.decodeBool("adaptive_height", false);
    }

    /** The minimal home's font colour; unset, the theme colour. */
    public int resolveAccentColor(Context context) {
        return KeyValueStore.decodeInt("accent_color", getThemeColor(context));
    }

    public void setAccentColor(int color) {
        KeyValueStore.encode("accent_color", color);
    }

    public int getThemeColor(Context context) {
        return KeyValueStore.decodeInt("theme_color", ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setThemeColor(int color) {
        KeyValueStore.encode("theme_color", color);
    }

    // --- font ---

    /** The chosen font, an index into FontSelector's choices. */
    public int getFontIndex() {
        return KeyValueStore.decodeInt("font_index", 0);
    }

    public void setFontIndex(int index) {
        KeyValueStore.encode("font_index", index);
    }

    public Typeface getTypeface() {
        int index = Math.max(0, Math.min(FONT_FAMILIES.length - 1, getFontIndex()));
        return Typeface.create(FONT_FAMILIES[index], Typeface.NORMAL);
    }

    public boolean isFontBold() {
        return KeyValueStore.decodeBool("font_bold", false);
    }

    // --- the pages' background ---

    public BackgroundType getBackgroundType() {
        int ordinal = KeyValueStore.decodeInt("background_type", BackgroundType.BLUR.ordinal());
        BackgroundType[] types = BackgroundType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : BackgroundType.BLUR;
    }

    public void setBackgroundType(BackgroundType type) {
        KeyValueStore.encode("background_type", type.ordinal());
    }

    public boolean isBackgroundEnabled() {
        return KeyValueStore.decodeBool("background_enabled", true);
    }

    /** A background is drawn at all. */
    public boolean isBackgroundVisible() {
        return isBackgroundEnabled() && getBackgroundType() != BackgroundType.NONE;
    }

    public boolean isBlurEnabled() {
        return KeyValueStore.decodeBool("blur_enabled", true);
    }

    public void setBlurEnabled(boolean enabled) {
        KeyValueStore.encode("blur_enabled", enabled);
    }

    /** The background is the blurred wallpaper. */
    public boolean isBlurring() {
        return isBackgroundVisible() && getBackgroundType() == BackgroundType.BLUR && isBlurEnabled();
    }

    /** Whether a picked image, not the wallpaper, is blurred behind the pages. */
    public boolean isCustomBlurSourceEnabled() {
        return KeyValueStore.decodeBool("custom_blur_source_enabled", false);
    }

    public void setCustomBlurSourceEnabled(boolean enabled) {
        KeyValueStore.encode("custom_blur_source_enabled", enabled);
    }

    /** The picked image, Base64 encoded; null when none was picked. */
    public String getCustomBlurSource() {
        return KeyValueStore.decodeString("custom_blur_source");
    }

    /** Keeps the picked image as the Base64 text BitmapUtils.bitmapToString makes of it. */
    public void setCustomBlurSource(String base64Image) {
        KeyValueStore.encode("custom_blur_source", base64Image);
    }

    /** The colour background takes the wallpaper's colour rather than its own (custom) colour. */
    public boolean isWallpaperColorMatched() {
        return KeyValueStore.decodeBool("wallpaper_color_matched", false);
    }

    public void setWallpaperColorMatched(boolean matched) {
        KeyValueStore.encode("wallpaper_color_matched", matched);
    }

    /** The colour background's alpha (0..1) when it follows the wallpaper. */
    public float getBackgroundAlpha() {
        return KeyValueStore.decodeFloat("background_alpha", 0.5f);
    }

    public int getBackgroundColor() {
        return KeyValueStore.decodeInt("background_color", 0x66000000);
    }

    public void setBackgroundColor(int color) {
        KeyValueStore.encode("background_color", color);
    }

    /** A channel of the background colour: 0 alpha, 1 red, 2 green, 3 blue. */
    public int getColorChannel(int channel) {
        int color = getBackgroundColor();
        switch (channel) {
            case 0:
                return Color.alpha(color);
            case 1:
                return Color.red(color);
            case 2:
                return Color.green(color);
            default:
                return Color.blue(color);
        }
    }

    /** Whether folder previews draw on a solid background instead of the blur. */
    public boolean useSolidBackground() {
        return getBackgroundType() == BackgroundType.COLOR;
    }

    // --- the dock's look (DockSettingView) ---

    /** The dock background's opacity (0..1). */
    public float getOpacity() {
        return KeyValueStore.decodeFloat("dock_opacity", 1f);
    }

    public void setOpacity(float opacity) {
        KeyValueStore.encode("dock_opacity", opacity);
    }

    /** The dock blur's strength (0..1). */
    public float getBlurAlpha() {
        return KeyValueStore.decodeFloat("dock_blur_alpha", 1f);
    }

    public void setBlurAlpha(float alpha) {
        KeyValueStore.encode("dock_blur_alpha", alpha);
    }

    /** The dock's size across the given orientation, in dp. */
    public float getSize(Orientation orientation) {
        return KeyValueStore.decodeFloat("dock_size_" + orientation.name(), 60f);
    }

    public void setSize(Orientation orientation, float dp) {
        KeyValueStore.encode("dock_size_" + orientation.name(), dp);
    }

    /** The dock's width across the given orientation as a share of the screen's width. */
    public float getDockWidthRatio(Orientation orientation) {
        return KeyValueStore.decodeFloat("dock_width_ratio_" + orientation.name(), 1f);
    }

    /** The dock is compact: its background hugs the icons and labels. */
    public boolean isCompact() {
        return KeyValueStore.decodeBool("dock_compact", false);
    }

    /** The share of the pages' side padding the dock background is inset by. */
    public float getHorizontalInsetRatio() {
        return KeyValueStore.decodeFloat("dock_inset_ratio", 1f);
    }

    /** The dock labels' text size as a share of the icon. */
    public float getTextSizeRatio() {
        return KeyValueStore.decodeFloat("dock_text_size_ratio", 0.25f);
    }

    /** The dock background's corner radius as a share of half its height (1 fully round). */
    public float getCornerRatio() {
        return KeyValueStore.decodeFloat("dock_corner_ratio", 1f);
    }

    /** The dock's scale (1 its normal size). */
    public float getScale() {
        return KeyValueStore.decodeFloat("dock_scale", 1f);
    }

    public void setScale(float scale) {
        KeyValueStore.encode("dock_scale", scale);
    }

    // --- the home screen config switches ---

    public boolean isLockLayoutEnabled() {
        return KeyValueStore.decodeBool("lock_layout_enabled", false);
    }

    public void setLockLayoutEnabled(boolean enabled) {
        KeyValueStore.encode("lock_layout_enabled", enabled);
    }

    public boolean isHideLabelEnabled() {
        return KeyValueStore.decodeBool("hide_label_enabled", false);
    }

    public void setHideLabelEnabled(boolean enabled) {
        KeyValueStore.encode("hide_label_enabled", enabled);
    }

    /** Items are resized to fit their cells. */
    public boolean isAutoFitEnabled() {
        return KeyValueStore.decodeBool("auto_fit_enabled", true);
    }

    public void setAutoFitEnabled(boolean enabled) {
        KeyValueStore.encode("auto_fit_enabled", enabled);
    }

    /** The grid spacing set by hand is used. */
    public boolean isCustomSpacingEnabled() {
        return KeyValueStore.decodeBool("custom_spacing_enabled", false);
    }

    public void setCustomSpacingEnabled(boolean enabled) {
        KeyValueStore.encode("custom_spacing_enabled", enabled);
    }

    /** Apps may be installed from APK files from the launcher. */
    public boolean isApkInstallEnabled() {
        return KeyValueStore.decodeBool("apk_install_enabled", false);
    }

    public void setApkInstallEnabled(boolean enabled) {
        KeyValueStore.encode("apk_install_enabled", enabled);
    }

    /** Notification badges and previews are read. */
    public boolean isNotificationEnabled() {
        return KeyValueStore.decodeBool("notification_enabled", true);
    }

    /** The dock background's inner padding as a share of the icon size. */
    public float getPaddingFactor() {
        return KeyValueStore.decodeFloat("dock_padding_factor", 0f);
    }

    // --- the minimal (alphabetical) home ---

    /** The minimal home's rows of apps. */
    public int getRowCount() {
        return KeyValueStore.decodeInt("minimal_row_count", 4);
    }

    public void setRowCount(int rows) {
        KeyValueStore.encode("minimal_row_count", rows);
    }

    /** The minimal home's apps follow the app sync (its minimal mode). */
    public boolean isSyncEnabled() {
        return KeyValueStore.decodeBool("minimal_sync_enabled", false);
    }

    public void setSyncEnabled(boolean enabled) {
        KeyValueStore.encode("minimal_sync_enabled", enabled);
    }

    public boolean isRowSpacingEnabled() {
        return KeyValueStore.decodeBool("row_spacing_enabled", false);
    }

    public void setRowSpacingEnabled(boolean enabled) {
        KeyValueStore.encode("row_spacing_enabled", enabled);
    }

    /** The minimal home's row spacing in dp. */
    public float getRowSpacing() {
        return KeyValueStore.decodeFloat("row_spacing", 8f);
    }

    public void setRowSpacing(float dp) {
        KeyValueStore.encode("row_spacing", dp);
    }

    /** Letter headers between the minimal home's sections. */
    public boolean isSectionHeaderEnabled() {
        return KeyValueStore.decodeBool("section_header_enabled", true);
    }

    public void setSectionHeaderEnabled(boolean enabled) {
        KeyValueStore.encode("section_header_enabled", enabled);
    }

    /** The big letter shown while scrolling the minimal home. */
    public boolean isBigLetterEnabled() {
        return KeyValueStore.decodeBool("big_letter_enabled", true);
    }

    public void setBigLetterEnabled(boolean enabled) {
        KeyValueStore.encode("big_letter_enabled", enabled);
    }
}
