/*
 * Runs one of many small deferred continuations chosen by taskId. Each branch casts the untyped
 * target and payload to the types it expects and applies a result to them: preference changes go
 * to per-key refresh callbacks, loaded native and rewarded ads are cached or offered, and loaded
 * wallpapers, icons, labels, categories and search results are pushed into their screens. Most
 * result branches first compare a generation counter or a destroyed flag on the receiver and drop
 * results that arrive late. run() itself never changes thread; branches hop to the main thread
 * through ThreadUtils.runOnMain where UI work needs it. Kind 30 also reads blur, context and crop,
 * which only the six-argument constructor sets.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code taskId},
 * on the given target with the given payload.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(). A value with no case of its own, such as 20 or 29, lands in the
     * default branch, which treats target as a HoloSettingsPage. A mismatch between taskId and the
     * objects supplied only shows up when run() casts them, as a ClassCastException.
     */
    public final int taskId;
    /**
     * Receiver of the work. Its expected type depends on taskId, and several branches reach
     * further objects through its fields.
     */
    public final Object target;
    /**
     * Data handed to the receiver, such as a list, bitmap, key set or loaded ad. In kinds 10 and
     * 26 it is instead the sink or handler that consumes what target holds.
     */
    public final Object payload;

    /**
     * Leaves blur at 0 and context and crop null, so instances built here suit every kind except
     * 30.
     */
    public DeferredTask(int taskId, Object obj, Object obj2) {
        this.taskId = taskId;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Takes payload before target, the reverse of the other constructor. The boolean is not stored
     * and only gives this signature its own shape.
     */
    public DeferredTask(Object payload, Object target, boolean flag, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = target;
    }

    /** Kind 30: the wallpaper editor's direct apply (payload the shown bitmap, blur the editor's blur progress, crop in bitmap pixels). */
    public DeferredTask(Object target, Object payload, int blur, Context context, android.graphics.Rect crop, int taskId) {
        // Only this constructor fills blur, context and crop; every other kind reads just target
        // and payload.
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
        this.blur = blur;
        this.context = context;
        this.crop = crop;
    }

    /**
     * Blur amount for kind 30. A value of 0 or below skips the blur pass, and the source bitmap is
     * applied as it is.
     */
    public int blur;
    /**
     * Context handed to WallpaperSetter.apply in kind 30.
     */
    public Context context;
    /**
     * Crop rectangle passed unchanged to WallpaperSetter.apply.
     */
    public android.graphics.Rect crop;

    /**
     * Each case returns, so exactly one branch runs per call. An exception that a branch does not
     * catch reaches whoever executes the task.
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                {
                    // The list is sent through CloudCategoryHelper.sendCategories with the parent,
                    // context and name held by the ContextConfig target. An empty list returns
                    // without that call.
                    List list = (List) this.payload;
                    if (!list.isEmpty()) {
                        ContextConfig contextConfig = (ContextConfig) this.target;
                        CloudCategoryHelper.sendCategories(contextConfig.parent, contextConfig.context, contextConfig.name, list);
                    }
                    return;
                }
            case 1:
                {
                    // The router's context holder is the launcher activity. Below it is cast to
                    // LauncherHost, BaseLauncherActivity and DnaLauncher in turn.
                    ComponentContext launcher = (ComponentContext) ((EffectRouter) this.target).contextHolder;
                    // Stays false if reading the current page throws. A failed lookup therefore
                    // counts as not being on the first-run screen, and the reload check goes on.
                    boolean firstRun = false;
                    try {
                        LauncherFragment page = ((LauncherHost) launcher).getCurrentPage();
                        page.getClass();
                        // While the first-run page is showing, nothing is reloaded.
                        firstRun = page instanceof FirstRunView;
                    } catch (RuntimeException e) {
                    }
                    if (!firstRun) {
                        // Both start at -1 and keep it if their lookup throws. When both lookups
                        // fail they compare equal, so the decision then rests only on the
                        // bloom-transition check.
                        int selectedStyle = -1;
                        int pageStyle = -1;
                        try {
                            // The page's style id is its getDockItemCount(), as DnaLauncher reads it.
                            pageStyle = ((LauncherHost) launcher).getCurrentPage().getDockItemCount();
                        } catch (RuntimeException e) {
                        }
                        // The payload is the launcher preference store. getLauncherStyle gives the
                        // style the user selected, which is compared with the style the current
                        // page reports.
                        LauncherPrefs subscriptions = (LauncherPrefs) this.payload;
                        try {
                            selectedStyle = subscriptions.getLauncherStyle();
                        } catch (RuntimeException e) {
                        }
                        // Same style: only reload while a bloom transition is running.
                        if (pageStyle == selectedStyle) {
                            if (!(launcher instanceof LauncherHost)) {
                                return;
                            }
                            BloomTransitionController gestureHandler = ((BaseLauncherActivity) launcher).gestureHandler;
                            // Example: page style 2 and selected style 2 with no active gesture
                            // handler returns here. Selected style 3 skips this block and reloads
                            // at once.
                            if (gestureHandler == null || !gestureHandler.isActive()) {
                                return;
                            }
                        }
                        ((DnaLauncher) launcher).onLocalesChanged();
                    }
                    return;
                }
            case 2:
                {
                    // The settings controller's router owns every refresh callback registered
                    // below. The payload is the set of preference keys that changed in this batch.
                    EffectRouter viewHolder = ((LauncherSettingsController) this.target).controller;
                    Set changedKeys = (Set) this.payload;
                    // The icon cache is cleared for every batch, including batches that change no
                    // icon setting.
                    IconCache.instance.clearAll();
                    AppContainer services = AppContainer.instance;
                    LauncherPrefs subscriptions = ((ServiceRegistry) services).get(LauncherPrefs.class);
                    ClassicSettings homeSettings = ((ServiceRegistry) services).get(ClassicSettings.class);
                    HoloSettings holoOptions = ((ServiceRegistry) services).get(HoloSettings.class);
                    MinimalSettings minimal = ((ServiceRegistry) services).get(MinimalSettings.class);
                    TerminalSettings terminal = ((ServiceRegistry) services).get(TerminalSettings.class);
                    MetroSettings metro = ((ServiceRegistry) services).get(MetroSettings.class);
                    RetroSettings retro = ((ServiceRegistry) services).get(RetroSettings.class);
                    DeskSettings desk = ((ServiceRegistry) services).get(DeskSettings.class);
                    GestureActionSettings gestureSettings = ((ServiceRegistry) services).get(GestureActionSettings.class);
                    FeatureFlagKey featureFlags = ((ServiceRegistry) services).get(FeatureFlagKey.class);
                    SettingsKeys settingsKeys = ((ServiceRegistry) services).get(SettingsKeys.class);
                    IconPackManager appQuery = ((ServiceRegistry) services).get(IconPackManager.class);
                    ToggleKeys toggleKeys = ((ServiceRegistry) services).get(ToggleKeys.class);
                    AppDrawerSettings drawerSettings = ((ServiceRegistry) services).get(AppDrawerSettings.class);
                    SearchEngineViewModel searchEngineViewModel = ((ServiceRegistry) services).get(SearchEngineViewModel.class);
                    // Maps each preference key to the callback that applies it.
                    MultiHolder2 multiHolder2 = new MultiHolder2(12);
                    // The activity behind the router resolves the resource-string keys used below.
                    Context context = (BaseActivity) (ComponentContext) viewHolder.contextHolder;
                    context.getClass();
                    // Themed-icon and icon-pack keys are registered here, but the final loop skips
                    // them. They are handled once through applyIconPack instead.
                    multiHolder2.put2(context.getString(R.string.config_themed_icon), 1, new ActionCallback(viewHolder, 0));
                    multiHolder2.put2(context.getString(R.string.config_applied_icon_pack_pkg), 1, new ActionCallback(viewHolder, 0));
                    multiHolder2.put2(context.getString(R.string.config_icon_shape), 1, new ActionCallback(viewHolder, 5));
                    multiHolder2.put2(homeSettings.showLabels.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.iconRatioLabel.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.labelColor.key, 1, new ActionCallback(viewHolder, 9));
                    // The launcher style key alone gets a TaskCallback that carries the preference
                    // store. It is registered with mode 2, which the loop treats like mode 1.
                    multiHolder2.put2(subscriptions.launcherStyle.key, 2, new TaskCallback(7, viewHolder, subscriptions));
                    multiHolder2.put2(subscriptions.surfaceEffect.key, 1, new ActionCallback(viewHolder, 10));
                    multiHolder2.put2(subscriptions.motionEffects.key, 1, new ActionCallback(viewHolder, 11));
                    // Grid size resolves lazily to a pair of cached values. Its secondary key
                    // routes to StringSink 0 and its primary key to StringSink 1, so each half has
                    // its own handler.
                    multiHolder2.put2(((CachedResourceValue) ((TaggedHolder3) homeSettings.gridSize.get()).secondary).key, 1, new StringSink(viewHolder, homeSettings, 0));
                    multiHolder2.put2(((CachedResourceValue) ((TaggedHolder3) homeSettings.gridSize.get()).primary).key, 1, new StringSink(viewHolder, homeSettings, 1));
                    // The dock column source resolves to a pair the same way, but both of its keys
                    // share the generic callback 15.
                    LazySettingHolder folderGrid = homeSettings.dockColumnsSource;
                    multiHolder2.put2(((CachedResourceValue) ((TaggedHolder3) folderGrid.get()).secondary).key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(((CachedResourceValue) ((TaggedHolder3) folderGrid.get()).primary).key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockEnabled.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockBgStyle.key, 1, new ActionCallback(viewHolder, 15));
                    // The holo, minimal, terminal, metro, retro, desk and feature-flag keys all
                    // use ActionCallback kind 7 on the router. The metro columns key differs only
                    // in being registered with mode 2.
                    multiHolder2.put2(holoOptions.autoSpin.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.sensorMotion.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.topWidgetVisible.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.iconSize.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.dockVisible.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.sensitivity.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.scale.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.labelSize.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.edgeIconRatio.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.inertiaDamping.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.effect.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(holoOptions.displayMode.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.autoHideSlider.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.mediaBar.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.listStyle.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.topWidgetSpacing.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.mostUsedApps.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.mostUsedExcludedApps.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.mostUsedSeparatorStyle.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.mostUsedSeparatorTitle.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.notificationDisplay.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.notificationRedact.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.notificationRedactLocked.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(minimal.notificationBadgeInAppList.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.showWallpaper.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.username.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.searchEngine.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.theme.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.aliases.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.fontSize.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.initCommands.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.tapToFocus.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.hideKeyboard.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.promptStyle.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.bannerTemplate.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.promptTemplate.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(terminal.font.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.columns.key, 2, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.appListArrow.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.appListGrouping.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.theme.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.tileOpacity.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.tileBackdrop.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.tileBlur.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.tileNames.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.accent.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.accentCustom.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.notificationSummary.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.notificationSummaryExceptions.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.notificationSummaryHidden.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.carouselEnabled.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.carouselStyle.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.reduceMotion.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.weatherUnits.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.calendarIds.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.mediaPlayer.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.seeded.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.edgeScrollTuning.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.font.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.peopleSource.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterEnabled.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterQuickActions.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterMedia.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterBrightness.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterVolume.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterGroupByApp.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.actionCenterTextLines.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(metro.lastPage.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.shellSkin.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.navStyle.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.lcdResolution.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.shellSkin.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.store.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.haptic.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(retro.keyTone.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.themeSetting.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.accentSetting.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.customAccent.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.taskbarMaterial.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.startBackground.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.reduceMotion.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.recentEnabled.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.recommendExcluded.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.profileName.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.profileAvatar.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.font.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.columns.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.largeIcons.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.addNewApps.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(desk.dimWallpaper.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(featureFlags.widgetPreview.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(featureFlags.blurEffects.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(featureFlags.animations.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(featureFlags.haptics.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(featureFlags.soundFeedback.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(featureFlags.experimentalUi.key, 1, new ActionCallback(viewHolder, 7));
                    // The orientation, status bar and navigation bar keys use mode 3. Their
                    // callbacks are posted to the main thread rather than run inline.
                    multiHolder2.put2(context.getString(R.string.config_screen_orientation), 3, new ActionCallback(viewHolder, 12));
                    multiHolder2.put2(context.getString(R.string.config_status_bar_visibility), 3, new ActionCallback(viewHolder, 13));
                    multiHolder2.put2(context.getString(R.string.config_navigation_bar_visibility), 3, new ActionCallback(viewHolder, 14));
                    multiHolder2.put2(context.getString(R.string.config_dock_position), 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.iconSize.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockCompactMode.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.labelLines.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.labelShadow.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.labelStyle.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.labelTextSize.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.indicatorStyle.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockEdgeToEdge.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockShadow.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.pagePaddingHorizontal.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockForm2Rows.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockForm3Rows.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockColsFollowHome.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockMagnify.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockForm2MaxPages.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.folderShape.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockIconSize.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockMagnifyLabel.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockForm.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockSideMargin.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.pagePaddingVertical.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockIconSpacing.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.dockPartialRowAlign.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(homeSettings.largeFolderPreviewMode.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.openScrollMode.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.previewCanvasDirection.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.openTargetStyle.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.swipeDirection.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.previewSpacing.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.previewPadding.key, 1, new ActionCallback(viewHolder, 16));
                    multiHolder2.put2(homeSettings.folderShape.key, 1, new ActionCallback(viewHolder, 17));
                    multiHolder2.put2(homeSettings.fallbackFolderShape.key, 1, new ActionCallback(viewHolder, 17));
                    multiHolder2.put2(homeSettings.smallFolderGridSpacing.key, 1, new ActionCallback(viewHolder, 18));
                    multiHolder2.put2(homeSettings.smallFolderGridPadding.key, 1, new ActionCallback(viewHolder, 18));
                    multiHolder2.put2(gestureSettings.swipeUpAction.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(gestureSettings.swipeDownAction.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(gestureSettings.doubleTapAction.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(gestureSettings.longPressAction.key, 1, new ActionCallback(viewHolder, 15));
                    multiHolder2.put2(gestureSettings.pinchIn.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(gestureSettings.pinchOut.key, 1, new ActionCallback(viewHolder, 7));
                    // Each of the four color keys gets a GroupCallback with the settings key
                    // holder and its own index from 0 to 3.
                    multiHolder2.put2(settingsKeys.primaryColor.key, 1, new GroupCallback(viewHolder, settingsKeys, 0));
                    multiHolder2.put2(settingsKeys.secondaryColor.key, 1, new GroupCallback(viewHolder, settingsKeys, 1));
                    multiHolder2.put2(settingsKeys.surfaceColor.key, 1, new GroupCallback(viewHolder, settingsKeys, 2));
                    multiHolder2.put2(settingsKeys.textColor.key, 1, new GroupCallback(viewHolder, settingsKeys, 3));
                    multiHolder2.put2(toggleKeys.lockLayout.key, 1, new ActionCallback(viewHolder, 1));
                    multiHolder2.put2(toggleKeys.hideStatusIcons.key, 1, new ActionCallback(viewHolder, 1));
                    // App drawer keys are split across callback kinds 2, 3 and 4 on the router.
                    multiHolder2.put2(drawerSettings.columnCount.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.categoryTabsPosition.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.categoryTabsIconLabelLayout.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.categoryTabsBarStyle.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.recentInstalledEnabled.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.sideSliderStyle.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.layoutForm.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.listRowStyle.key, 1, new ActionCallback(viewHolder, 2));
                    multiHolder2.put2(drawerSettings.categoryTabsEnabled.key, 1, new ActionCallback(viewHolder, 3));
                    multiHolder2.put2(drawerSettings.categoryTabsItemStyle.key, 1, new ActionCallback(viewHolder, 3));
                    multiHolder2.put2(drawerSettings.searchBarPosition.key, 1, new ActionCallback(viewHolder, 4));
                    multiHolder2.put2(searchEngineViewModel.selectedEngine.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(searchEngineViewModel.suggestionsEnabled.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(searchEngineViewModel.history.key, 1, new ActionCallback(viewHolder, 7));
                    multiHolder2.put2(searchEngineViewModel.webResults.key, 1, new ActionCallback(viewHolder, 7));
                    // Fetched a second time from the same registry for the icon checks below.
                    LauncherPrefs subscriptions1 = ((ServiceRegistry) services).get(LauncherPrefs.class);
                    IconPackManager appQuery1 = ((ServiceRegistry) services).get(IconPackManager.class);
                    String themedIconKey = context.getString(R.string.config_themed_icon);
                    String iconPackKey = context.getString(R.string.config_applied_icon_pack_pkg);
                    subscriptions1.getClass();
                    String iconStyleKey = appQuery1.styleLegacyIcons.key;
                    boolean iconPackChanged = changedKeys.contains(iconPackKey);
                    boolean themedIconChanged = changedKeys.contains(themedIconKey);
                    // Either of the two literal theme color keys sets this flag.
                    boolean themeColorChanged = changedKeys.contains("theme_color") || changedKeys.contains("theme_color_source");
                    boolean iconStyleChanged = changedKeys.contains(iconStyleKey);
                    // Icon related changes are applied once, using the most specific key.
                    if (iconPackChanged || themedIconChanged || themeColorChanged || iconStyleChanged) {
                        // Example: with both the icon pack key and theme_color in the batch, only
                        // applyIconPack(iconPackKey) runs. A batch holding just theme_color_source
                        // passes the literal "theme_color".
                        viewHolder.applyIconPack(iconPackChanged ? iconPackKey : themedIconChanged ? themedIconKey : themeColorChanged ? "theme_color" : iconStyleKey);
                    }
                    FontSettings fontSettings = ((ServiceRegistry) services).get(FontSettings.class);
                    // The font keys serve twice: a match triggers the font refresh below, and the
                    // per-key loop skips every key in this set.
                    HashSet fontKeys = new HashSet<>();
                    fontKeys.add(fontSettings.fontNameSetting.key);
                    fontKeys.add(fontSettings.fontWeightSetting.key);
                    fontKeys.add(fontSettings.fontWidthSetting.key);
                    fontKeys.add(fontSettings.fontTypeSetting.key);
                    fontKeys.add(fontSettings.cloudFontNameSetting.key);
                    fontKeys.add(fontSettings.fontItalicSetting.key);
                    fontKeys.add(fontSettings.customFontNameSetting.key);
                    fontKeys.add(fontSettings.customFontPathSetting.key);
                    // Example: changing font name and weight together still posts a single UiTask
                    // 10, because the loop breaks after the first match. The task is posted on
                    // uiHost, not run here.
                    for (String key : (HashSet<String>) fontKeys) {
                        if (changedKeys.contains(key)) {
                            UiHost uiHost = (UiHost) AppContainer.instance.uiHost;
                            uiHost.getClass();
                            uiHost.post(new UiTask(10, uiHost));
                            break;
                        }
                    }
                    // Keys handled above (icons, theme color, fonts) are skipped here. A key with
                    // no registered descriptor is ignored without any error.
                    for (String key : (Set<String>) changedKeys) {
                        if (!TextUtils.equals(key, themedIconKey) && !TextUtils.equals(key, iconPackKey)
                                && !TextUtils.equals(key, "theme_color") && !TextUtils.equals(key, "theme_color_source")
                                && !TextUtils.equals(key, iconStyleKey) && !fontKeys.contains(key)) {
                            // entries maps each key to a Descriptor. Its id is the mode, its type
                            // the callback, and its name the argument passed to handleAction.
                            Descriptor descriptor = (Descriptor) ((LinkedHashMap) multiHolder2.entries).get(key);
                            if (descriptor == null) {
                                continue;
                            }
                            int mode = descriptor.id;
                            if (mode == 0) {
                                continue;
                            }
                            if (mode == 3) {
                                // The lambda captures this iteration's descriptor, so the posted
                                // call uses the values read here.
                                ThreadUtils.runOnMain(() -> descriptor.type.handleAction(descriptor.name));
                                continue;
                            }
                            descriptor.type.handleAction(descriptor.name);
                        }
                    }
                    return;
                }
            case 3:
                onNativeAdLoaded();
                return;
            case 4:
                {
                    // The catalog is a singleton. loadCached returns the last stored snapshot,
                    // with its items, a stale flag and the time it was taken.
                    WallpaperCatalog catalog = WallpaperCatalog.INSTANCE;
                    Context appContext = (Context) this.payload;
                    catalog.getClass();
                    CatalogSnapshot tracker = WallpaperCatalog.loadCached(appContext);
                    ArrayList cached = tracker.items;
                    boolean empty = cached.isEmpty();
                    BuiltinWallpaperFragment controller = (BuiltinWallpaperFragment) this.target;
                    // With a cached list, it is shown at once with flag false. Cache cleanup
                    // follows, and only a stale snapshot triggers a refresh from its timestamp.
                    if (!empty) {
                        ThreadUtils.runOnMain(new UiActionRunnable(controller, cached, false, 3));
                        // Cleanup failures are swallowed on both paths, so they cannot stop the
                        // list from being delivered.
                        try {
                            GridUtils.cleanupWallpaperCache(appContext);
                        } catch (Exception e) {
                        }
                        // Example: a stale snapshot whose refresh returns three groups leads to
                        // two posts, first the cached list and then the updated one. An empty or
                        // failed refresh leaves the cached list on screen.
                        if (tracker.stale) {
                            long timestamp = tracker.timestamp;
                            try {
                                ArrayList updated = catalog.refreshGroups(appContext, timestamp);
                                if (updated != null && !updated.isEmpty()) {
                                    ThreadUtils.runOnMain(new UiActionRunnable(controller, updated, false, 3));
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            GridUtils.cleanupWallpaperCache(appContext);
                        } catch (Exception e) {
                        }
                        // Stays null when loadGroups throws. It is posted anyway with flag true,
                        // so on this path the fragment gets a delivery even after a failure.
                        ArrayList loaded = null;
                        try {
                            loaded = catalog.loadGroups(appContext);
                        } catch (Exception e) {
                        }
                        ThreadUtils.runOnMain(new UiActionRunnable(controller, loaded, true, 3));
                    }
                    return;
                }
            case 5:
                {
                    DnaLauncher launcher = (DnaLauncher) this.target;
                    // Expiry for private pages is scheduled before the authentication prompt is
                    // shown for the payload item.
                    DnaLauncher.schedulePrivatePageExpiry(launcher);
                    launcher.showPrivatePagesAuth((DeferredItemUpdate) this.payload);
                    return;
                }
            case 6:
                recordUpgradePromptShown();
                return;
            case 7:
                onRewardedAdLoaded();
                return;
            case 8:
                {
                    EntitlementState appHandler = (EntitlementState) this.target;
                    // The pending-check reference is cleared before refresh runs, so refresh finds
                    // none in place.
                    appHandler.pendingCheck = null;
                    appHandler.refresh((Context) this.payload);
                    return;
                }
            case 9:
                applyActivePage();
                return;
            // Reads the source's result and hands it to the sink on whatever thread runs this
            // task.
            case 10:
                ((ResultSink) this.payload).deliver(((ResultSource) this.target).getResult());
                return;
            case 11:
                deliverSearchResults();
                return;
            case 12:
                applyWallpaperChange();
                return;
            case 13:
                applyGridChange();
                return;
            case 14:
                loadWallpaperBitmap();
                return;
            case 15:
                applyCategories();
                return;
            case 16:
                applyLabel();
                return;
            case 17:
                loadEditAppAd();
                return;
            case 18:
                applyIconBitmap();
                return;
            case 19:
                applyPreviewBitmap();
                return;
            case 21:
                onFirstDraw();
                return;
            case 22:
                removePendingWidget();
                return;
            case 23:
                centerSelectedTab();
                return;
            // Sets the consumer's label to the payload string on the running thread.
            case 24:
                ((LabelTextConsumer) this.target).label.setText((String) this.payload);
                return;
            case 25:
                showSearchResult();
                return;
            case 26:
                dispatchEvent();
                return;
            case 27:
                applyAppList();
                return;
            case 28:
                applyBadgeDrawable();
                return;
            // Not 29: TaskDispatcher2 and DispatchingHandler post the holo page's icon load (default) as 29.
            case 30: {
                // Sets the (blurred) bitmap as home and lock wallpaper, then ends the editor's
                // applying state on the main thread: closed on success, a toast on failure.
                WallpaperEditorFragment fragment = (WallpaperEditorFragment) this.target;
                Bitmap source = (Bitmap) this.payload;
                // Example: blur 0 applies the source untouched, while blur 12 applies
                // blurBitmap(source, 12).
                Bitmap shown = blur > 0 ? WallpaperEditorFragment.blurBitmap(source, blur) : source;
                // If blurring returns null, the unblurred source is applied instead.
                ApplyResult result = WallpaperSetter.apply(context, shown != null ? shown : source, crop);
                // Success on either the home or the lock screen counts as applied. Only failure on
                // both shows the toast.
                boolean applied = result.homeApplied || result.lockApplied;
                // setApplying, closeEditor and the toast touch UI, so they run on the main thread.
                // Blurring and setting the wallpaper stay on the thread that runs this task.
                ThreadUtils.runOnMain(() -> {
                    fragment.setApplying(false);
                    if (applied) {
                        fragment.closeEditor();
                    } else {
                        ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
                    }
                });
                return;
            }
            default:
                {
                    HoloSettingsPage page = (HoloSettingsPage) this.target;
                    // A destroyed page ignores the late icon list.
                    if (!page.destroyed) {
                        IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
                        HoloSettingsPreviewView previewView = ((HoloSettingsBinding) page.binding).previewView;
                        List apps = (List) this.payload;
                        page.proAccess.getClass();
                        // The theme color is read at run time, so the preview uses the value
                        // current when the icons arrive.
                        int themeColor = LauncherPrefs.getThemeColor();
                        previewView.loadIcons(apps, appQuery, new ColorScheme(themeColor));
                        page.refreshPreview();
                    }
                    return;
                }
        }
    }

    /**
     * Handles a native ad that finished loading for the request in target. If the placement is
     * disabled or preloading is not allowed, the ad is destroyed and the load marked finished.
     * Otherwise the ad is cached under the request key, and that key's listeners are told only if
     * the ad is still cached after eviction.
     */
    private final void onNativeAdLoaded() {
        // One timestamp serves both as the cached ad's load time and as the reference for the
        // expiry sweep.
        long currentTimeMillis = System.currentTimeMillis();
        if (((AdRequestHolder) this.target).placement.isEnabled()) {
            AdRequestHolder holder = (AdRequestHolder) this.target;
            if (holder.manager.canPreload(holder.context)) {
                CachedNativeAd previous;
                List expired;
                boolean stillCurrent;
                // The request generation, placement check, cache swap, no-fill record removal and
                // expiry sweep all happen under the manager lock, so a newer request cannot
                // interleave between the check and the store.
                synchronized (holder.manager) {
                    // Example: a holder from generation 4 arriving after the manager moved to
                    // generation 5 is destroyed without being cached.
                    AdManager manager = holder.manager;
                    // A newer request generation makes this ad obsolete.
                    if (holder.generation != manager.generation) {
                        ((NativeAd) this.payload).destroy();
                        // finishNativeLoad is called on every exit path of this method, always
                        // under the manager lock, with the request's key and generation.
                        manager.finishNativeLoad(holder.key, holder.generation);
                        return;
                    }
                    if (manager.isSuppressed(holder.placement)) {
                        ((NativeAd) this.payload).destroy();
                        manager.finishNativeLoad(holder.key, holder.generation);
                        return;
                    }
                    AdSlot config = holder.item;
                    // The cache entry records the ad, its load time, and the ad unit id and slot
                    // taken from the request's AdSlot.
                    CachedNativeAd loadedAd = new CachedNativeAd((NativeAd) this.payload, currentTimeMillis, config.adUnitId, config.slot);
                    // put returns the ad this one replaced, or null when the key was empty.
                    previous = (CachedNativeAd) manager.nativeAds.put(holder.key, loadedAd);
                    manager.finishNativeLoad(holder.key, holder.generation);
                    AdUnitKey unitKey = holder.key;
                    // The no-fill record for this placement, slot, ad unit and normalized keywords
                    // is dropped now that a fill arrived.
                    manager.noFillAt.remove(new AdCacheKey(unitKey.placement, config.slot, config.adUnitId, AdManager.normalizeKeywords(unitKey.keywords)));
                    manager.evictExpired(currentTimeMillis);
                    expired = manager.collectEvictions(manager.cacheLimit());
                    // False when the age sweep or the size limit evicted the ad just stored. In
                    // that case no listener is notified.
                    stillCurrent = manager.nativeAds.get(holder.key) == loadedAd;
                }
                // Destroying replaced and evicted ads after leaving the lock keeps ad teardown
                // from running while the manager is held.
                if (previous != null) {
                    previous.ad.destroy();
                }
                AdManager.destroyEvicted(expired);
                if (stillCurrent) {
                    AdManager manager = holder.manager;
                    AdUnitKey unitKey = holder.key;
                    ArrayList listeners;
                    synchronized (manager) {
                        Set set = (Set) manager.listenersByKey.get(unitKey);
                        if (set == null || set.isEmpty()) {
                            return;
                        }
                        // Listeners are copied under the lock and called outside it, so a listener
                        // can register or unregister during its callback without changing the set
                        // being iterated.
                        listeners = new ArrayList<>(set);
                    }
                    for (AdLoadListener listener : (ArrayList<AdLoadListener>) listeners) {
                        listener.onAdAvailable(unitKey.placement);
                    }
                }
                return;
            }
        }
        ((NativeAd) this.payload).destroy();
        synchronized (((AdRequestHolder) this.target).manager) {
            AdRequestHolder holder = (AdRequestHolder) this.target;
            holder.manager.finishNativeLoad(holder.key, holder.generation);
        }
    }

    /**
     * When the prompt is suppressed, the current elapsed-realtime reading is stored under a fixed
     * cache key while the throttle store's lock is held. The upgrade action in payload runs in
     * every case.
     */
    private final void recordUpgradePromptShown() {
        ProUpgradePrompt prompt = (ProUpgradePrompt) ((CardAdapter) this.target).first;
        if (prompt.suppressed) {
            ThrottleStore throttleStore = prompt.throttleStore;
            long shownIntervalMillis = ProUpgradePrompt.intervalFromConfig();
            synchronized (throttleStore) {
                Math.max(0L, shownIntervalMillis);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // elapsedRealtime counts from device boot, so the stored value only compares with
                // readings taken during the same boot.
                CacheStore.getInstance().putAsync(elapsedRealtime, "dna_pro_upgrade_prompt_last_shown");
            }
        }
        ((UpgradeAction) this.payload).run();
    }

    /**
     * Takes over a rewarded ad that finished loading. A destroyed controller destroys it.
     * Otherwise the ad and its slot are stored, pending timers are cancelled, and the ready prompt
     * is shown or refreshed.
     */
    private final void onRewardedAdLoaded() {
        RewardedAd rewardedAd = (RewardedAd) this.payload;
        FeatureEntitlement request = (FeatureEntitlement) this.target;
        FeatureInfo adInfo = (FeatureInfo) request.data;
        RewardedAccessController controller = (RewardedAccessController) request.owner;
        if (controller.destroyed) {
            rewardedAd.destroy();
            return;
        }
        // Loading state, the last error and the slot ids requested so far are reset before the ad
        // is stored.
        controller.loading = false;
        controller.lastError = null;
        controller.requestedSlotIds.clear();
        controller.rewardedAd = rewardedAd;
        controller.loadedSlot = adInfo;
        // The loaded ad is treated as valid for one hour.
        controller.expiryTime = System.currentTimeMillis() + 3600000L;
        // The load is logged with its slot info before any dialog work.
        controller.logAdEvent("loaded", adInfo, null);
        // The expiry, failure-timeout and loading-tick callbacks are all removed, so none of them
        // fires against the newly stored ad.
        controller.handler.removeCallbacks(controller.expiryTask);
        controller.handler.removeCallbacks(controller.failTimeoutTask);
        controller.handler.removeCallbacks(controller.loadingTickTask);
        ExpandableDialogController dialog = controller.dialogHolder;
        // A dialog that is already visible only has its content refreshed.
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            controller.refreshPrompt();
            return;
        }
        RewardDialogConfig config = controller.config;
        Activity activity = controller.activity;
        if (!controller.destroyed) {
            // expireAdIfDue may clear the ad just stored, which is why rewardedAd is checked again
            // right after.
            controller.expireAdIfDue();
            if (controller.rewardedAd != null) {
                // An ineligible controller closes its prompt and shows its other dialog instead of
                // the ready prompt.
                if (!controller.isEligible()) {
                    controller.dismissPrompt();
                    controller.showDialog();
                    return;
                }
                ExpandableDialogController currentDialog = controller.dialogHolder;
                if (currentDialog == null || !((Dialog) currentDialog.primary).isShowing()) {
                    // When the activity is no longer alive, the controller unregisters from the
                    // flow controller instead of creating a dialog.
                    if (!controller.isActivityAlive()) {
                        controller.dismissPrompt();
                        controller.flowController.unregister(controller);
                        return;
                    }
                    // paused is true only while the factory builds the dialog.
                    controller.paused = true;
                    RewardDialogTask rewardAction;
                    if (!controller.isEligible()) {
                        rewardAction = null;
                    } else {
                        rewardAction = new RewardDialogTask(controller, 0);
                    }
                    int themeRes = controller.themeRes;
                    RewardDialogTask dismissAction = new RewardDialogTask(controller, 1);
                    // RewardDialogTask 1 handles dismissal, and task 0, null when ineligible, is
                    // the reward action. The factory may return null, in which case the controller
                    // unregisters.
                    ExpandableDialogController created = ((DialogFactory) config.dialogFactory).createDialog(activity, themeRes, dismissAction, rewardAction);
                    controller.dialogHolder = created;
                    controller.paused = false;
                    if (created == null) {
                        controller.flowController.unregister(controller);
                        return;
                    }
                    ((Dialog) created.primary).setOnDismissListener(new DialogDismissListener(controller, 1));
                }
                controller.logAdEvent("ready_prompt", null, null);
                ExpandableDialogController prompt = controller.dialogHolder;
                String title = activity.getString(R.string.dna_rewarded_access_ready_title);
                String message = activity.getString(config.messageRes);
                String watchNow = activity.getString(R.string.dna_rewarded_access_watch_now);
                String notNow = activity.getString(R.string.dna_rewarded_access_not_now);
                RewardDialogTask watchAction = new RewardDialogTask(controller, 2);
                RewardDialogTask declineAction = new RewardDialogTask(controller, 3);
                Dialog promptWindow = (Dialog) prompt.primary;
                Context promptContext = (Context) prompt.target;
                InfoDao views = (InfoDao) prompt.secondary;
                // The ready prompt can be closed with back or by tapping outside it.
                promptWindow.setCancelable(true);
                promptWindow.setCanceledOnTouchOutside(true);
                prompt.animateContentChange();
                prompt.value = 3;
                ((TextView) views.titleView).setText(title);
                ((TextView) views.messageView).setText(message);
                prompt.showContentType(1);
                prompt.setContainerHeight(104);
                LinearLayout positiveButton = (LinearLayout) views.primaryButton;
                AppUtils3.addTitleAndSubtitle(promptContext, positiveButton, watchNow, null, true);
                // Both buttons use ClickAction kind 11 with the prompt, wrapping watch task 2 and
                // decline task 3 respectively.
                positiveButton.setOnClickListener(new ClickAction(11, prompt, watchAction));
                LinearLayout negativeButton = (LinearLayout) views.secondaryButton;
                AppUtils3.addTitleAndSubtitle(promptContext, negativeButton, notNow, null, false);
                negativeButton.setOnClickListener(new ClickAction(11, prompt, declineAction));
                ((PaywallDialogFactory) views.dialogFactory).secondaryAction = null;
                // 0 is View.VISIBLE and 8 is View.GONE, so the first two buttons show and the
                // third is hidden.
                prompt.setButtonsVisibility(0, 0, 8);
                prompt.setButtonsEnabled(true);
            }
        }
    }

    private final void applyActivePage() {
        BaseActivity activity = (BaseActivity) this.payload;
        // The old page is detached before the new one attaches, and attach runs only when the
        // selection changes. Update runs on every call.
        // Kind 9: DragController2's hover runnable (LauncherTouchController posts it for the page
        // under the drag, the drop target in pendingHolder).
        DragController2 controller = (DragController2) this.target;
        Stack backStack = controller.viewStack;
        // pendingHolder.value is the item under the drag. When it is null, only the hover
        // timestamp and drag flag below change.
        ItemModel page = (ItemModel) controller.pendingHolder.value;
        if (page != null) {
            ItemModel activePage = controller.activeView;
            if (activePage != page) {
                if (activePage != null) {
                    activePage.onDragExit(backStack);
                }
                controller.activeView = page;
                if (page instanceof ItemHandler) {
                    ((ItemHandler) page).collect(activity, backStack);
                }
            }
            // placeAll gets a transition computed from the last pointer position, lastX and lastY,
            // and the back stack.
            if (page instanceof ItemHandler) {
                ((ItemHandler) page).placeAll(activity, backStack,
                        PageUtils.computeTransition(page, controller.lastX, controller.lastY, backStack));
            }
        }
        // The hover timer restarts and dragging is cleared on every run, whether or not a page was
        // found.
        controller.hoverStartTime = System.currentTimeMillis();
        controller.dragging = false;
    }

    /**
     * Example: request 7 arriving after the controller moved on to request 8 is dropped.
     */
    private final void deliverSearchResults() {
        SearchRequest request = (SearchRequest) this.target;
        SearchController controller = (SearchController) request.owner;
        // Only the latest request of an open controller shows its results.
        if (controller.adapter != null && !controller.closed && request.requestId == controller.currentRequestId) {
            controller.hasResults = true;
            List results = (List) this.payload;
            // A null payload is shown as an empty list, so hasResults becomes true even when
            // nothing matched.
            controller.showResults(results == null ? Collections.EMPTY_LIST : results);
        }
    }

    /**
     * Reapplies the session's wallpaper only when the request includes it and the session holds a
     * URI, bitmap and info. The callback in payload runs once on each normal path.
     */
    private final void applyWallpaperChange() {
        Runnable callback = (Runnable) this.payload;
        ThemeApplyRequest request = (ThemeApplyRequest) this.target;
        ThemeSession session = request.session;
        if (session.wallpaperUri != null && request.includeWallpaper && session.wallpaperBitmap != null && session.wallpaperInfo != null) {
            // If applying fails, the current page still reloads its wallpaper before the callback
            // runs.
            try {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().reloadWallpaper();
                ((WallpaperDelegate) ((LauncherHost) session.hostRef.get()).getLauncherModel().wallpaper).applyWallpaper(session.wallpaperInfo);
            } catch (Exception e) {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().reloadWallpaper();
            }
            callback.run();
            return;
        }
        callback.run();
    }

    /**
     * Applies grid size and label visibility when at least one of them is both included in the
     * request and set in the session. Otherwise it only runs the callback.
     */
    private final void applyGridChange() {
        Runnable callback = (Runnable) this.payload;
        ThemeApplyRequest request = (ThemeApplyRequest) this.target;
        boolean includeGrid = request.includeGrid;
        boolean includeLabels = request.includeLabels;
        ThemeSession session = request.session;
        Integer gridSize = session.gridSize;
        if (session.showLabels != null && includeLabels || gridSize != null && includeGrid) {
            // Example: includeGrid true with gridSize 5 and includeLabels false calls applyGrid(5,
            // default showLabels). Each value the request leaves out comes from session.defaults.
            int intValue = gridSize == null || !includeGrid ? (Integer) session.defaults.gridSize.get() : gridSize;
            Boolean showLabels = session.showLabels;
            boolean booleanValue = showLabels == null || !includeLabels ? (Boolean) session.defaults.showLabels.get() : showLabels;
            try {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().applyGrid(intValue, booleanValue, callback);
                return;
            } catch (Exception e) {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().restoreGrid();
                callback.run();
                return;
            }
        }
        callback.run();
    }

    /**
     * Decodes the wallpaper at the target URI for the host in payload, then posts the outcome to
     * the main thread. The roles of target and payload are the reverse of most kinds.
     */
    private final void loadWallpaperBitmap() {
        try {
            Bitmap bitmap = WallpaperDecoder.decode((LauncherHost) this.payload, (Uri) this.target);
            // A bitmap alone is not enough: the decoder's static source and target sizes must also
            // be set, or StatusTask 10 is posted. StatusTask 11 reports an exception instead.
            if (bitmap != null && WallpaperDecoder.sourceSize != null && WallpaperDecoder.targetSize != null) {
                ThreadUtils.runOnMain(new BitmapResultTask(bitmap, 0));
                return;
            }
            ThreadUtils.runOnMain(new StatusTask(10));
        } catch (Exception e) {
            ThreadUtils.runOnMain(new StatusTask(11));
        }
    }

    private final void applyCategories() {
        CardAdapter pair = (CardAdapter) this.target;
        EditTask task = (EditTask) pair.second;
        AppEditState state = (AppEditState) task.state;
        // A destroyed state ignores the result. Otherwise the category list is replaced, not
        // merged.
        if (state.destroyed) {
            return;
        }
        // The item from the pair's first slot becomes the edited item as the categories are
        // replaced.
        state.item = (LauncherAppItem) pair.first;
        state.categories.clear();
        ((AppEditState) task.state).categories.addAll((ArrayList) this.payload);
        // The category label is recomputed from the new list before the container is made visible.
        IconEditHelper.updateCategoryLabel((AppEditState) task.state);
        ((AppEditState) task.state).categoryContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a loaded label only if its generation still matches the edit state and the label is
     * not empty.
     */
    private final void applyLabel() {
        ReloadTask task = (ReloadTask) this.target;
        AppEditState state = (AppEditState) task.owner;
        int generation = task.slot;
        String label = (String) this.payload;
        // Example: a task from generation 3 arriving after loadGeneration moved to 4 is dropped.
        if (generation != state.loadGeneration || TextUtils.isEmpty(label)) {
            return;
        }
        state.label = TextUtils.isEmpty(label) ? "" : label;
        // labelVersion goes up once for each label applied.
        state.labelVersion++;
        // The original icon is taken from the icon view as it is now, before the preview refresh.
        state.originalIcon = state.iconView.getDrawable();
        state.updatePreview();
    }

    /**
     * Requests a native ad for the edit-app screen with keywords derived from the app's category.
     * It registers a listener, tries to show an ad right away, and then asks the manager to
     * preload.
     */
    private final void loadEditAppAd() {
        // An edit state that is already destroyed starts no ad work.
        if (((AppEditState) ((SharedStateHolder) this.target).primary).destroyed) {
            return;
        }
        LauncherAppItem appEntry = (LauncherAppItem) this.payload;
        List keywords;
        // Without a custom category, the category id picks the ad keyword.
        if (appEntry != null && TextUtils.isEmpty(appEntry.customCategory)) {
            int categoryId = appEntry.category;
            String keyword;
            if (categoryId == 7) {
                keyword = "productivity";
            } else if (categoryId == 0) {
                keyword = "games";
            } else if (categoryId == 4) {
                keyword = "social";
            } else if (categoryId == 1) {
                keyword = "music";
            } else if (categoryId == 2) {
                keyword = "video";
            } else if (categoryId == 5) {
                keyword = "news";
            } else if (categoryId == 6) {
                keyword = "navigation";
            } else if (categoryId == 3) {
                keyword = "photography";
            } else if (categoryId == 8) {
                keyword = "tools";
            } else {
                keyword = null;
            }
            if (TextUtils.isEmpty(keyword)) {
                keywords = Collections.EMPTY_LIST;
            } else {
                keywords = Collections.singletonList(keyword);
            }
        } else {
            keywords = Collections.EMPTY_LIST;
        }
        SharedStateHolder holder = (SharedStateHolder) this.target;
        AppEditState state = (AppEditState) holder.primary;
        // The new request object becomes state.adRequest and is the key under which the
        // registration is stored.
        FeatureEntitlement adRequest = new FeatureEntitlement(23, this, keywords);
        state.adRequest = adRequest;
        SingletonMapHolder adLoader = (SingletonMapHolder) holder.senary;
        adLoader.getClass();
        AdReadyListener listener = new AdReadyListener(adRequest);
        AdRegistration registration = new AdRegistration(keywords, listener);
        AdRegistration previous;
        // registrations is shared, so the put runs under its own lock. A registration already
        // stored for an equal request is swapped out.
        synchronized (adLoader.registrations) {
            previous = (AdRegistration) adLoader.registrations.put(adRequest, registration);
        }
        if (previous != null) {
            // The replaced registration's listener is removed from the default manager for this
            // placement and its keywords.
            DefaultHolder.DEFAULT.removeListener(AdPlacement.NATIVE_EDIT_APP, previous.keywords, previous.listener);
        }
        AdManager manager = DefaultHolder.DEFAULT;
        AdPlacement placement = AdPlacement.NATIVE_EDIT_APP;
        // Registered on the default manager before the show attempt and the preload below.
        manager.addListenerForKeywords(placement, registration.keywords, registration.listener);
        SharedStateHolder holder2 = (SharedStateHolder) this.target;
        // tryShowNativeAd receives the holder's context, edit state, ad container, two views and
        // the keyword list, and reports whether an ad was shown.
        boolean shown = IconEditHelper.tryShowNativeAd((Context) holder2.secondary, (AppEditState) holder2.primary,
                (FrameLayout) holder2.tertiary, (View) holder2.quaternary, (TextView) holder2.quinary, keywords);
        SharedStateHolder holder3 = (SharedStateHolder) this.target;
        SingletonMapHolder adLoader1 = (SingletonMapHolder) holder3.senary;
        // A preload with the same keywords follows on both outcomes.
        if (shown) {
            Context context = (Context) holder3.secondary;
            adLoader1.getClass();
            manager.preloadWithKeywords(context, placement, keywords);
            return;
        }
        Context context = (Context) holder3.secondary;
        adLoader1.getClass();
        manager.preloadWithKeywords(context, placement, keywords);
    }

    /**
     * Applies a loaded icon bitmap if its generation is still current, then queues a follow-up
     * ReloadTask kind 13 on the serial executor with the same bitmap and generation.
     */
    private final void applyIconBitmap() {
        Bitmap bitmap = (Bitmap) this.payload;
        ReloadTask task = (ReloadTask) this.target;
        int generation = task.slot;
        AppEditState state = (AppEditState) task.owner;
        if (generation != state.loadGeneration) {
            return;
        }
        // A destroyed state skips the view update, but the follow-up is still queued.
        if (!state.destroyed) {
            state.iconView.setImageBitmap(bitmap);
        }
        AppEditState state1 = (AppEditState) task.owner;
        ThreadUtils.executeSerial(new ReloadTask(state1, bitmap, generation, 13));
    }

    private final void applyPreviewBitmap() {
        // The icon pack list's bind task (ItemListAdapter's BackgroundTask3 kind 3).
        BackgroundTask3 task = (BackgroundTask3) this.target;
        AppIconHolder holder = (AppIconHolder) task.extra;
        // Skip if the holder was rebound to another item meanwhile.
        if (task.number == ((ItemListAdapter) task.target).generation && TextUtils.equals(holder.label, ((StringPair3) task.subject).second)) {
            Bitmap bitmap = (Bitmap) this.payload;
            // A null bitmap clears the icon, so the previous item's image does not remain.
            if (bitmap != null) {
                holder.iconView.setImageBitmap(bitmap);
                return;
            }
            holder.iconView.setImageDrawable(null);
        }
    }

    /**
     * Marks first draw as done both globally and on the listener's owner, removes the draw
     * listener in payload from the view, and clears the owner's pending views. assertMainThread
     * checks that this runs on the main thread.
     */
    private final void onFirstDraw() {
        FirstDrawTracker tracker = FirstDrawTracker.getInstance();
        tracker.getClass();
        ThreadUtils.assertMainThread();
        tracker.firstDrawDone.set(true);
        ((ViewDrawListener) this.target).owner.done = true;
        View view = ((ViewDrawListener) this.target).view;
        ViewDrawListener listener = (ViewDrawListener) this.payload;
        // Once removed, the listener is not called for later draws of that view.
        view.getViewTreeObserver().removeOnDrawListener(listener);
        ((ViewDrawListener) this.target).owner.pendingViews.clear();
    }

    private final void removePendingWidget() {
        WidgetPageFragment fragment = (WidgetPageFragment) this.target;
        // remove returns false for an id already cleared, so a second task for the same id does
        // nothing.
        if (fragment.pendingIds.remove((String) this.payload)) {
            PageContent content = fragment.getContent();
            // With no content or no container the id is still removed, but nothing is redrawn.
            if (content != null) {
                ViewGroup container = fragment.container;
                if (container != null) {
                    // All child views are removed before render, so the page is rebuilt from the
                    // content rather than layered on top.
                    container.removeAllViews();
                    fragment.render(content);
                }
            }
        }
    }

    private final void centerSelectedTab() {
        // Kind 23 comes from FontSettingsFragment with the checked cloud font chip.
        FontSettingsFragment strip = (FontSettingsFragment) this.target;
        // Example: a tab at left 500 with width 100 in a 300-wide strip scrolls to 500 - (300 -
        // 100) / 2 = 400. A tab at left 50 gives -50, which is clamped to 0.
        View tab = (View) this.payload;
        HorizontalScrollView scrollView = ((FontConfigLayoutBinding) strip.binding).cloudFontsContainer;
        // Scroll so that the tab sits in the middle of the strip.
        scrollView.smoothScrollTo(Math.max(0, tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2), 0);
    }

    /**
     * The payload is the handler and target the event, the reverse of most kinds.
     */
    private final void dispatchEvent() {
        ((EventReceiver) this.payload).handle((AppEvent) this.target);
    }

    private final void showSearchResult() {
        // Built by PageLoadCallback.setState: its pageId is the query generation, its grid the screen.
        PageLoadCallback task = (PageLoadCallback) this.target;
        // The callback's pageId is compared with the grid's requestVersion; any mismatch belongs
        // to an older query and is ignored.
        int generation = task.pageId;
        IconGridView screen = task.grid;
        if (generation != screen.requestVersion) {
            return;
        }
        screen.showResult((LabelBatch) this.payload, "");
    }

    /**
     * Replaces the page's item list with the payload and refreshes its adapter and empty state.
     */
    private final void applyAppList() {
        BackPressHost page = (BackPressHost) ((StateHolder5) this.target).state;
        // The page keeps the payload list itself as its items.
        ArrayList items = page.items = (ArrayList) this.payload;
        page.adapter.setItems(items);
        // The empty state is updated after the adapter has received the items.
        BackPressHost.updateEmptyState(page);
    }

    private final void applyBadgeDrawable() {
        // A wheel item's icon has loaded (ResultDispatcher3 kind 1 posts it with the item).
        LabelItem item = (LabelItem) ((ResultDispatcher3) this.target).payload;
        // The drawable is stored on the item before its bounds are set.
        Drawable drawable = item.icon = (Drawable) this.payload;
        int size = item.size;
        // Bounds are square, size by size; the wheel is invalidated so the new drawable is drawn.
        drawable.setBounds(0, 0, size, size);
        item.owner.invalidate();
    }
}
