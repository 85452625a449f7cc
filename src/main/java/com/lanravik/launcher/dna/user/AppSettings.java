package com.lanravik.launcher.dna.user;

import android.widget.ImageView;

import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.PageType;

import drag.DragState;
import drag.EditState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LauncherPreferences;

/**
 * The launcher's user settings (stored through KeyValueStore) together with the state the pages
 * share while the app runs: the edit and drag state, the views and items of a running drag and
 * the touch pointer that owns the current gesture. Listeners hear when the edit state changes.
 * The paid checks (isPro, isPremium, isPremiumUser, isAdFree) follow the entitlement record.
 */
public class AppSettings extends UserConfigBase {

    /** Told when the pages enter or leave edit mode. */
    public interface Listener {
        default void onEditStateChanged(EditState state) {
        }
    }

    /** A listener a folder view registers while it is open. */
    public interface SettingsListener extends Listener {
    }

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    // Runtime state, not stored.
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Object> hostListeners = new ArrayList<>();
    private final Map<String, ImageView> dragViews = new HashMap<>();
    private final Map<ImageView, Object> dragViewCards = new HashMap<>();
    private final List<Object> cards = new ArrayList<>();
    private EditState editState = EditState.NORMAL;
    private DragState dragState = DragState.NONE;
    private Object draggingLabel;
    private Object draggingWidget;
    private Object draggingWidgetInfo;
    private Object draggingShortcut;
    private Object selectedCard;
    private Object osView;
    private int pointerId = -1;
    private boolean needRefresh;
    private boolean needCheckAppVisibility = true;
    private int maxRows;
    private int maxColumns;
    private Object folderData;

    // --- launcher style ---

    public LauncherStyle getLauncherStyle() {
        return LauncherStyle.convert(KeyValueStore.decodeInt("launcher_style", LauncherStyle.CLASSIC.getStyle()));
    }

    public void setLauncherStyle(LauncherStyle style) {
        KeyValueStore.encode("launcher_style", style.getStyle());
    }

    /** The launcher style's code (LauncherStyle.getStyle()). */
    public int getStyleIndex() {
        return getLauncherStyle().getStyle();
    }

    public void setStyleIndex(int style) {
        setLauncherStyle(LauncherStyle.convert(style));
    }

    /** Settings were written at least once (a launcher style was chosen). */
    public boolean isInitialized() {
        return KeyValueStore.contains("launcher_style");
    }

    public int getStyle() {
        return KeyValueStore.decodeInt("screen_style", 0);
    }

    public void setStyle(int style) {
        KeyValueStore.encode("screen_style", style);
    }

    public int getStyleId() {
        return KeyValueStore.decodeInt("style_id", 0);
    }

    public void setStyleId(int styleId) {
        KeyValueStore.encode("style_id", styleId);
    }

    public int getLayoutMode() {
        return KeyValueStore.decodeInt("layout_mode", 0);
    }

    public int getMode() {
        return KeyValueStore.decodeInt("folder_mode", 0);
    }

    public boolean isStyleShown(LauncherStyle style) {
        return KeyValueStore.decodeBool("style_shown_" + style.getStyle(), false);
    }

    public void markStyleShown(LauncherStyle style) {
        KeyValueStore.encode("style_shown_" + style.getStyle(), true);
    }

    public boolean isDataReady(LauncherStyle style) {
        return KeyValueStore.decodeBool("data_ready_" + style.getStyle(), false);
    }

    public void markDataReady(LauncherStyle style) {
        KeyValueStore.encode("data_ready_" + style.getStyle(), true);
    }

    // --- grid ---

    private static int defaultRows(PageType type) {
        switch (type) {
            case DOCK:
                return 1;
            case HOME:
                return 6;
            default:
                return 4;
        }
    }

    public int getRowCount(PageType type) {
        return KeyValueStore.decodeInt("rows_" + type.type(), defaultRows(type));
    }

    public int getColumnCount(PageType type) {
        return KeyValueStore.decodeInt("columns_" + type.type(), 4);
    }

    public int getRowCount() {
        return getRowCount(PageType.HOME);
    }

    public int getColumnCount() {
        return getColumnCount(PageType.HOME);
    }

    public void setRowCount(int rows) {
        setRows(PageType.HOME, rows);
    }

    public void setColumnCount(int columns) {
        setColumns(PageType.HOME, columns);
    }

    public int getRows() {
        return getRowCount(PageType.HOME);
    }

    public int getColumns() {
        return getColumnCount(PageType.HOME);
    }

    public void setRows(PageType type, int rows) {
        KeyValueStore.encode("rows_" + type.type(), rows);
    }

    public void setColumns(PageType type, int columns) {
        KeyValueStore.encode("columns_" + type.type(), columns);
    }

    public int getHomeRows() {
        return getRowCount(PageType.HOME);
    }

    public int getHomeColumns() {
        return getColumnCount(PageType.HOME);
    }

    public void setHomeRows(int rows) {
        setRows(PageType.HOME, rows);
    }

    public void setHomeColumns(int columns) {
        setColumns(PageType.HOME, columns);
    }

    public int getClassicRowCount() {
        return getRowCount(PageType.HOME);
    }

    public int getClassicColumnCount() {
        return getColumnCount(PageType.HOME);
    }

    /** A home grid size was stored. */
    public boolean hasGridSize() {
        return KeyValueStore.contains("rows_" + PageType.HOME.type())
                && KeyValueStore.contains("columns_" + PageType.HOME.type());
    }

    /** The largest grid the screen takes (set by the grid preview); a stored size is clamped to it. */
    public void setMaxRows(int rows) {
        maxRows = rows;
        if (rows > 0 && getRowCount() > rows) {
            setRowCount(rows);
        }
    }

    public void setMaxColumns(int columns) {
        maxColumns = columns;
        if (columns > 0 && getColumnCount() > columns) {
            setColumnCount(columns);
        }
    }

    public boolean isAutoLayout(PageType type) {
        return KeyValueStore.decodeBool("auto_layout_" + type.type(), true);
    }

    public void setAutoLayout(PageType type, boolean auto) {
        KeyValueStore.encode("auto_layout_" + type.type(), auto);
    }

    /** The page's columns follow the home grid: it has no size of its own stored. */
    public boolean isGridSynced(PageType type) {
        return !KeyValueStore.contains("columns_" + type.type());
    }

    public boolean isPageEnabled(PageType type) {
        return KeyValueStore.decodeBool("page_enabled_" + type.type(), true);
    }

    public void setPageEnabled(PageType type, boolean enabled) {
        KeyValueStore.encode("page_enabled_" + type.type(), enabled);
    }

    /** Portrait or landscape capacity of the automatic grid. */
    public void setCapacityAuto(boolean portrait) {
        KeyValueStore.encode("capacity_portrait", portrait);
    }

    public int getFolderColumns() {
        return KeyValueStore.decodeInt("folder_columns", 3);
    }

    public int getFolderPreviewSize() {
        return KeyValueStore.decodeInt("folder_preview_size", 2);
    }

    public int getScreenPadding() {
        return KeyValueStore.decodeInt("screen_padding", 0);
    }

    public float getCornerRatio() {
        return KeyValueStore.decodeFloat("corner_ratio", 0.2f);
    }

    public float getFolderCornerRatio() {
        return KeyValueStore.decodeFloat("folder_corner_ratio", 0.1f);
    }

    public float getBottomPaddingRatio() {
        return KeyValueStore.decodeFloat("bottom_padding_ratio", 0.5f);
    }

    public float getItemScale() {
        return KeyValueStore.decodeFloat("item_scale", 1.0f);
    }

    public float getSpacingScale() {
        return KeyValueStore.decodeFloat("spacing_scale", 1.0f);
    }

    public boolean isMarginEnabled() {
        return KeyValueStore.decodeBool("margin_enabled", true);
    }

    public boolean isAxisSwapped() {
        return KeyValueStore.decodeBool("axis_swapped", false);
    }

    // --- drawer and alphabet list ---

    public float getAlpha() {
        return KeyValueStore.decodeFloat("alpha", 1.0f);
    }

    public void setAlpha(float alpha) {
        KeyValueStore.encode("alpha", alpha);
    }

    public float getBlurRadius() {
        return KeyValueStore.decodeFloat("blur_radius", 0.5f);
    }

    public void setBlurRadius(float radius) {
        KeyValueStore.encode("blur_radius", radius);
    }

    public float getOpacity() {
        return KeyValueStore.decodeFloat("opacity", 1.0f);
    }

    public void setOpacity(float opacity) {
        KeyValueStore.encode("opacity", opacity);
    }

    public float getStrength() {
        return KeyValueStore.decodeFloat("strength", 0.5f);
    }

    public void setStrength(float strength) {
        KeyValueStore.encode("strength", strength);
    }

    public boolean isStrengthEnabled() {
        return KeyValueStore.decodeBool("strength_enabled", true);
    }

    public void setStrengthEnabled(boolean enabled) {
        KeyValueStore.encode("strength_enabled", enabled);
    }

    public boolean isAlphabetShown() {
        return KeyValueStore.decodeBool("alphabet_shown", true);
    }

    public void setAlphabetShown(boolean shown) {
        KeyValueStore.encode("alphabet_shown", shown);
    }

    public boolean isAutoScroll() {
        return KeyValueStore.decodeBool("auto_scroll", false);
    }

    public void setAutoScroll(boolean autoScroll) {
        KeyValueStore.encode("auto_scroll", autoScroll);
    }

    public boolean isShowHidden() {
        return KeyValueStore.decodeBool("show_hidden", false);
    }

    public void setShowHidden(boolean show) {
        KeyValueStore.encode("show_hidden", show);
    }

    public boolean isLockEnabled() {
        return KeyValueStore.decodeBool("lock_enabled", false);
    }

    public void setLockEnabled(boolean enabled) {
        KeyValueStore.encode("lock_enabled", enabled);
    }

    public boolean isFirstOptionEnabled() {
        return KeyValueStore.decodeBool("first_option", false);
    }

    public void setFirstOptionEnabled(boolean enabled) {
        KeyValueStore.encode("first_option", enabled);
    }

    public boolean isSecondOptionEnabled() {
        return KeyValueStore.decodeBool("second_option", true);
    }

    public void setSecondOptionEnabled(boolean enabled) {
        KeyValueStore.encode("second_option", enabled);
    }

    public boolean isOptionEnabled() {
        return KeyValueStore.decodeBool("option_enabled", false);
    }

    public void setOptionEnabled(boolean enabled) {
        KeyValueStore.encode("option_enabled", enabled);
    }

    public boolean isContinuousScroll() {
        return KeyValueStore.decodeBool("continuous_scroll", true);
    }

    public boolean isAutoHideInFull() {
        return KeyValueStore.decodeBool("auto_hide_full", false);
    }

    public boolean isAutoHideInMinimal() {
        return KeyValueStore.decodeBool("auto_hide_minimal", false);
    }

    public boolean isFeedbackEnabled() {
        return KeyValueStore.decodeBool("feedback_enabled", true);
    }

    public boolean isStrongFeedback() {
        return KeyValueStore.decodeBool("strong_feedback", false);
    }

    public boolean isDrawerEnabled() {
        return KeyValueStore.decodeBool("drawer_enabled", false);
    }

    public boolean isDrawerIconShown() {
        return KeyValueStore.decodeBool("drawer_icon_shown", true);
    }

    public void setDrawerIconShown(boolean shown) {
        KeyValueStore.encode("drawer_icon_shown", shown);
    }

    public boolean isHapticEnabled() {
        return KeyValueStore.decodeBool("haptic_enabled", true);
    }

    public float hapticStrength() {
        return getStrength();
    }

    public boolean isSectionGapHidden() {
        return KeyValueStore.decodeBool("section_gap_hidden", false);
    }

    public float scrollOffsetRatio() {
        return KeyValueStore.decodeFloat("scroll_offset_ratio", 0.5f);
    }

    public boolean isPanelEnabled() {
        return KeyValueStore.decodeBool("panel_enabled", true);
    }

    public boolean isScrollable() {
        return KeyValueStore.decodeBool("scrollable", true);
    }

    public boolean isPageScrollable() {
        return isScrollable() && !isLocked();
    }

    /** Order of names in the icon lists: alphabetical, case ignored. */
    public Comparator<String> getSortComparator() {
        return String.CASE_INSENSITIVE_ORDER;
    }

    // --- display and touch ---

    public int getDisplayCutoutMode() {
        return KeyValueStore.decodeInt("display_cutout_mode", 0);
    }

    public void setDisplayCutoutMode(int mode) {
        KeyValueStore.encode("display_cutout_mode", mode);
    }

    public int getScreenOrientation() {
        return KeyValueStore.decodeInt("screen_orientation", 0);
    }

    public void setScreenOrientation(int orientation) {
        KeyValueStore.encode("screen_orientation", orientation);
    }

    public boolean isFirstSwitchEnabled() {
        return KeyValueStore.decodeBool("first_switch", false);
    }

    public void setFirstSwitchEnabled(boolean enabled) {
        KeyValueStore.encode("first_switch", enabled);
    }

    public boolean isSecondSwitchEnabled() {
        return KeyValueStore.decodeBool("second_switch", false);
    }

    public void setSecondSwitchEnabled(boolean enabled) {
        KeyValueStore.encode("second_switch", enabled);
    }

    public boolean isThirdSwitchEnabled() {
        return KeyValueStore.decodeBool("third_switch", false);
    }

    public void setThirdSwitchEnabled(boolean enabled) {
        KeyValueStore.encode("third_switch", enabled);
    }

    public boolean isTouchSwitchAEnabled() {
        return KeyValueStore.decodeBool("touch_switch_a", false);
    }

    public void setTouchSwitchAEnabled(boolean enabled) {
        KeyValueStore.encode("touch_switch_a", enabled);
    }

    public boolean isTouchSwitchBEnabled() {
        return KeyValueStore.decodeBool("touch_switch_b", false);
    }

    public void setTouchSwitchBEnabled(boolean enabled) {
        KeyValueStore.encode("touch_switch_b", enabled);
    }

    public boolean isTouchSwitchCEnabled() {
        return KeyValueStore.decodeBool("touch_switch_c", false);
    }

    public void setTouchSwitchCEnabled(boolean enabled) {
        KeyValueStore.encode("touch_switch_c", enabled);
    }

    public boolean isNavigationBarHidden() {
        return KeyValueStore.decodeBool("navigation_bar_hidden", false);
    }

    public boolean isMenuLocked() {
        return KeyValueStore.decodeBool("menu_locked", false);
    }

    /** A card's long press opens its menu unless the menus are locked. */
    public boolean isCardMenuEnabled() {
        return !isMenuLocked();
    }

    public boolean isWallpaperScrollEnabled() {
        return KeyValueStore.decodeBool("wallpaper_scroll", true);
    }

    // --- app lock, guide, privacy ---

    /** 0 = no lock chosen yet; otherwise the chosen method, 1-based. */
    public int getLockMethod() {
        return KeyValueStore.decodeInt("lock_method", 0);
    }

    public void setLockMethod(int method) {
        KeyValueStore.encode("lock_method", method);
    }

    public boolean isMainEnabled() {
        return KeyValueStore.decodeBool("main_enabled", false);
    }

    public void setMainEnabled(boolean enabled) {
        KeyValueStore.encode("main_enabled", enabled);
    }

    public boolean isStandardMode() {
        return KeyValueStore.decodeBool("standard_mode", true);
    }

    public void setStandardMode(boolean standard) {
        KeyValueStore.encode("standard_mode", standard);
    }

    public void setGuideTime(long time) {
        KeyValueStore.encode("guide_time", time);
    }

    public void markGuideShown() {
        KeyValueStore.encode("guide_finished", true);
    }

    public boolean isGuideFinished() {
        return KeyValueStore.decodeBool("guide_finished", false);
    }

    public boolean isIntroShown() {
        return isGuideFinished();
    }

    public void agreePrivacy() {
        KeyValueStore.encode("privacy_agreed", true);
    }

    public boolean isPrivacyAgreed() {
        return KeyValueStore.decodeBool("privacy_agreed", false);
    }

    /** Stores the consent answer and when it should be asked about again (a day later). */
    public void setConsentResult(Boolean granted) {
        KeyValueStore.encode("consent_result", granted != null && granted);
        KeyValueStore.encode("next_consent_check", System.currentTimeMillis() + 24L * 60 * 60 * 1000);
    }

    public long getNextConsentCheckTime() {
        return KeyValueStore.decodeLong("next_consent_check", 0L);
    }

    public boolean needCheckAppVisibility() {
        return needCheckAppVisibility;
    }

    public void setNeedCheckAppVisibility(boolean need) {
        needCheckAppVisibility = need;
    }

    public void setNeedRefresh(boolean need) {
        needRefresh = need;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public boolean isUsageRecordDisabled() {
        return KeyValueStore.decodeBool("usage_record_disabled", false);
    }

    public void addUsageMinutes(int minutes) {
        KeyValueStore.encode("usage_minutes", KeyValueStore.decodeInt("usage_minutes", 0) + minutes);
    }

    public boolean isIconActive() {
        return KeyValueStore.decodeBool("icon_active", false);
    }

    // --- paid features, prompts and ads ---

    public boolean isPremium() {
        return LauncherPreferences.isPremium();
    }

    public boolean isPro() {
        return isPremium();
    }

    public boolean isPremiumUser() {
        return isPremium();
    }

    public boolean isAdFree() {
        return isPremium();
    }

    public boolean isAdManagerEnabled() {
        return !isPremium();
    }

    public int getCount() {
        return KeyValueStore.decodeInt("paywall_count", 0);
    }

    public void setShared(boolean shared) {
        KeyValueStore.encode("shared", shared);
    }

    public void setSubsPromptState(int state) {
        KeyValueStore.encode("subs_prompt_state", state);
    }

    public long getLastPromptTime() {
        return KeyValueStore.decodeLong("last_prompt_time", 0L);
    }

    public void setLastPromptTime(long time) {
        KeyValueStore.encode("last_prompt_time", time);
    }

    public long getLastAdTime() {
        return KeyValueStore.decodeLong("last_ad_time", 0L);
    }

    public void setLastAdTime(long time) {
        KeyValueStore.encode("last_ad_time", time);
    }

    public long getAdLimitTime() {
        return KeyValueStore.decodeLong("ad_limit_time", 0L);
    }

    public void setAdLimitTime(long time) {
        KeyValueStore.encode("ad_limit_time", time);
    }

    public int getRewardMinutes() {
        return KeyValueStore.decodeInt("reward_minutes", 0);
    }

    public void addRewardMinutes(int minutes) {
        KeyValueStore.encode("reward_minutes", getRewardMinutes() + minutes);
    }

    public int getTimeLimit() {
        return KeyValueStore.decodeInt("time_limit", 0);
    }

    public void addTimeLimit(int minutes) {
        KeyValueStore.encode("time_limit", getTimeLimit() + minutes);
    }

    // --- listeners ---

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** A host screen that follows the settings; told of edit-state changes when it is a Listener. */
    public void addListener(Object listener) {
        if (!hostListeners.contains(listener)) {
            hostListeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        hostListeners.remove(listener);
    }

    // --- edit and drag state ---

    public void setEditState(EditState state) {
        if (editState == state) {
            return;
        }
        editState = state;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onEditStateChanged(state);
        }
        for (Object listener : new ArrayList<>(hostListeners)) {
            if (listener instanceof Listener) {
                ((Listener) listener).onEditStateChanged(state);
            }
        }
    }

    public EditState getEditState() {
        return editState;
    }

    public boolean isEditing() {
        return editState == EditState.EDITING;
    }

    public boolean isEditMode() {
        return isEditing();
    }

    /** The folder the dna home shows open (its item data), or null once it closed. */
    public void setFolderData(Object data) {
        folderData = data;
    }

    /** The mode the pages were in when the open folder was entered (the edit state's ordinal). */
    public int getEntryMode() {
        return editState.ordinal();
    }

    public DragState getDragState() {
        return dragState;
    }

    public void setDragState(DragState state) {
        dragState = state == null ? DragState.NONE : state;
    }

    public boolean isDragging() {
        return dragState == DragState.DRAGGING;
    }

    /** Something is being dragged: a label, a widget or a drag view is held. */
    public boolean isDragActive() {
        return draggingLabel != null || draggingWidget != null || draggingWidgetInfo != null
                || draggingShortcut != null || !dragViews.isEmpty();
    }

    public boolean isIdle() {
        return dragState == DragState.NONE && !isDragActive();
    }

    public boolean isLocked() {
        return dragState != DragState.NONE;
    }

    public boolean isTouchBlocked() {
        return isLocked();
    }

    public boolean isTouchLocked() {
        return isLocked();
    }

    public void setDraggingLabel(Object label) {
        draggingLabel = label;
        dragState = DragState.DRAGGING;
    }

    public void setDraggingWidget(Object widget) {
        draggingWidget = widget;
        dragState = DragState.DRAGGING;
    }

    public void setDraggingWidgetInfo(Object widgetInfo) {
        draggingWidgetInfo = widgetInfo;
        dragState = DragState.DRAGGING;
    }

    /** A pinned shortcut (ShortcutInfo) dragged in from outside the pages. */
    public void setDraggingShortcut(Object shortcut) {
        draggingShortcut = shortcut;
        dragState = DragState.DRAGGING;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDraggingLabel() {
        return (T) draggingLabel;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDraggingWidget() {
        return (T) draggingWidget;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDraggingWidgetInfo() {
        return (T) draggingWidgetInfo;
    }

    public void addDragView(String key, ImageView view) {
        dragViews.put(key, view);
    }

    public void addLabelDragView(Object label, ImageView view) {
        dragViews.put(String.valueOf(label), view);
    }

    public ImageView getDragView(String key) {
        return dragViews.get(key);
    }

    /** Ties a drag view to the card it stands for. */
    public void bindDragView(ImageView view, Object card) {
        dragViewCards.put(view, card);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBoundCard(ImageView view) {
        return (T) dragViewCards.get(view);
    }

    /** Ends a drag: the held items and views are dropped and the state goes back to none. */
    public void cancelDrag() {
        draggingLabel = null;
        draggingWidget = null;
        draggingWidgetInfo = null;
        draggingShortcut = null;
        dragViews.clear();
        dragViewCards.clear();
        dragState = DragState.NONE;
    }

    public void setOsView(Object view) {
        osView = view;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOsView() {
        return (T) osView;
    }

    // --- cards and the current gesture ---

    /** Cards are enabled unless a drag holds the pages. */
    public boolean isEnabled() {
        return !isLocked();
    }

    public void addCard(Object card) {
        if (!cards.contains(card)) {
            cards.add(card);
        }
    }

    public void selectCard(Object card) {
        selectedCard = card;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPressedCard() {
        return (T) selectedCard;
    }

    public boolean isDraggingCard() {
        return selectedCard != null && dragState == DragState.DRAGGING;
    }

    public void setPointerId(int id) {
        pointerId = id;
    }

    public int getPointerId() {
        return pointerId;
    }

    /** A pointer owns the current gesture. */
    public boolean isActive() {
        return pointerId != -1;
    }

    /** A new drag may start: none is running or held. */
    public boolean canStartDrag() {
        return isIdle();
    }

    public void resetGesture() {
        pointerId = -1;
        selectedCard = null;
    }
}
