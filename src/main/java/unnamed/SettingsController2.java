/*
 * Runs a stack-based settings screen. initialize inflates the layout, creates the event bus, the
 * page manager and the stacks, and opens the root page (dna_setting); it must run, through
 * onCreate, before any other method, and onDestroy tears that state down. Clicks, bus events and
 * launch intents all lead to handleNavigation or popToPage, which end in openPageInternal (push a
 * page view onto pageContainer) or popPage/onPagePopped (remove it). Each open or pop keeps six
 * stacks in step: title, subtitle id, page id, saved background and saved page id. Lifecycle
 * callbacks from the host activity are forwarded to the pages that pageManager.secondary maps from
 * their views.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Stack;

/**
 * Acts as its own event host by forwarding register, post, send and dispatch calls to eventBus.
 * initialize registers it as a listener for the codes Integer.MAX_VALUE and 0x7FFFFFF9.
 */
public final class SettingsController2 implements LifecycleListener, View.OnClickListener, EventBusHost, Listener2 {
    /**
     * runGuarded sends the back action through dismissOrScroll only while scrollable is false;
     * otherwise it just increments rows. onDestroy resets these counters.
     */
    public final GridLayoutDesc actionQueue = new GridLayoutDesc();
    public final LauncherSettings activity;
    /**
     * Built in initialize from the inflated views. The rest of the class uses first as the content
     * view, second as the host of the overflow overlay, third as the drawer panel container,
     * fourth as a view tinted with the chrome color, and fifth as the title bar Binding.
     */
    public ColorQuantizer binding;
    /**
     * Its secondary field is a HashMap from each page view in pageContainer to its
     * BaseSettingsPage, so every page lookup in this class passes a container child as the key.
     */
    public CompositeHolder pageManager;
    /**
     * initialize pushes a root entry onto titleStack and subtitleIdStack but not onto pageIdStack,
     * so the first two always hold one more element than pageIdStack while pages are pushed and
     * popped together.
     */
    public Stack titleStack; // Title of each opened page
    public Stack subtitleIdStack; // Subtitle resource id of each opened page
    public Stack pageIdStack; // Page id of each opened page
    /**
     * Children are kept in opening order, and the last child is the page on screen; popPage never
     * removes the first child.
     */
    public FrameLayout pageContainer;
    public FrameLayout overlayContainer; // 用于下拉菜单的全屏覆盖层
    public SettingsViewHelper toolbarHelper;
    /**
     * Registered on LocalBroadcastManager for "action_pro_update" in initialize and unregistered
     * in onDestroy.
     */
    public DispatchingReceiver receiverListener;
    /**
     * Registered through SettingsStore.register in initialize and unregistered from
     * LocalBroadcastManager in onDestroy.
     */
    public DispatchingReceiver proUpdateReceiver;
    /**
     * Both saved stacks are pushed in openPageInternal with the values that were current before
     * the new page opened, so popping one entry and peeking the next restores the state under it;
     * entries may be null.
     */
    public Stack savedPrimaryStack; // Background color saved for each opened page
    public Stack savedSecondaryStack; // Value of currentPageId saved for each opened page
    public Integer currentBackground; // Background color resolved from currentPageId
    public Integer currentPageId; // Id from which the current background color is resolved
    public Integer pendingPageId; // Non-null while a page is being added; suppresses syncStackTop()
    public int uiModeFlag; // Current Night/Day mode flag (UI_MODE_NIGHT_YES/NO)
    public Integer defaultMargin; // Default top margin for settings pages
    /**
     * When set, the next onResume pops pages until no locked-title page is left in the stack or
     * only the root view remains, then clears the flag.
     */
    public boolean popOnResume;
    /**
     * Also cleared in onPagePopped once the page on top is no longer a locked-title page.
     */
    public boolean pendingDatabaseLoad; // 为 true 时，gate 请求需先等待数据库任务
    /**
     * requestGate ignores any new request while this is non-null.
     */
    public Integer pendingGatePage;    // 正在等待 gate 的目标页面
    /**
     * Cleared whenever setting_home_options is opened. If it is still set when a pop returns to
     * that page, onPagePopped reopens the page through resetToPage.
     */
    public boolean pendingGuideReturn;
    /**
     * openPageInternal zeroes this at the start of every open, so callers assign it only after the
     * page they want to remember has been opened.
     */
    public int guideReturnPageId;
    public WallpaperPickerController wallpaperPicker;
    /**
     * Each gate is built in initialize with its own title and message strings and a string key.
     * requestGate uses it for the hidden apps and locked apps entries.
     */
    public DeviceSecurityChecker lockedAppsGate;
    public DeviceSecurityChecker hiddenAppsGate;
    public EventBus eventBus;
    public BackupRestoreController navigationHelper;
    public DrawerPanel drawerPanel;
    public android.view.View currentView;
    /**
     * Registered in initialize and used only to launch the private space settings sender.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Set while a private space settings launch is outstanding, so repeated requests are dropped.
     */
    public boolean privateSpaceRequested;
    /**
     * Built in initialize over the title binding and pageContainer. It is shown or hidden by
     * updateActionBar, and onDestroy releases it and sets it to null.
     */
    public BottomSheetState studioController;

    public SettingsController2(LauncherSettings activity) {
        this.activity = activity;
    }

    /**
     * True only for the four studio flow titles; a null id gives false. updateActionBar uses it to
     * hide the bottom sheet and color the title bar through applyTheme.
     */
    public static boolean isStudioPage(Integer pageId) {
        if (pageId == null) {
            return false;
        }
        int value = pageId;
        return value == R.string.launcher_studio_create_setup_title
            || value == R.string.launcher_studio_choose_wallpaper_title
            || value == R.string.launcher_studio_wallpaper_editor_title
            || value == R.string.launcher_studio_setup_preview_title;
    }

    /**
     * An explicit page id extra wins over a route string. For example, an id of 0 with route
     * "wallpaper" yields R.string.wall_paper, and an unknown route or a null intent yields 0,
     * which callers treat as "no page requested".
     */
    public static int getPageIdFromIntent(Intent intent) {
        if (intent == null) {
            return 0;
        }
        int pageId = intent.getIntExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", 0);
        if (pageId != 0) {
            return pageId;
        }
        String route = intent.getStringExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ROUTE");
        if ("app_drawer_config".equals(route)) {
            return R.string.app_drawer_config_title;
        }
        if ("category_manage".equals(route)) {
            return R.string.app_category;
        }
        if ("home_screen_options".equals(route)) {
            return R.string.setting_home_options;
        }
        if ("wallpaper".equals(route)) {
            return R.string.wall_paper;
        }
        return 0;
    }

    /**
     * Re-applies the current page's top margin to every page view in the container.
     */
    public final void updateMenuButtons() {
        // Nothing to do before initialize or after onDestroy, or before the first page is pushed.
        if (pageManager == null || pageContainer == null) {
            return;
        }
        Integer pageId = currentPageIdOrNull();
        if (pageId == null) {
            return;
        }
        // The value depends on the drawer panel state, so open and pop call this after
        // updateFloatingButton has updated the panel.
        int topMargin = computeTopMargin(pageId);
        int childCount = pageContainer.getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            CompositeHolder.applyBottomPadding(pageContainer.getChildAt(idx), topMargin);
        }
        if (studioController != null) {
            studioController.refreshInsets();
        }
    }

    @Override
    public final void onStart() {

    }

    /**
     * This and the other forwarding methods below call eventBus directly, so they may only run
     * between initialize and onDestroy, while eventBus is non-null.
     */
    @Override
    public final void sendEvent(int requestCode) {
        eventBus.sendEvent(requestCode);
    }

    @Override
    public final void onActivityResult(int resultCode, int declaredCount, Intent statusReceiver) {

    }

    @Override
    public final void register(int requestCode, Listener2 holder) {
        eventBus.register(requestCode, holder);
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void postEvent(int requestCode, Object payload) {
        eventBus.postEvent(requestCode, payload);
    }

    /**
     * Code 0x7FFFFFF9 opens the private space settings no matter what the payload is. For any
     * other code an Integer payload is taken as a page title id and sent through handleNavigation,
     * so its gates and interstitial rules apply.
     */
    @Override
    public final void onEvent(int requestCode, Object payload) {
        if (requestCode == 0x7FFFFFF9) {
            openPrivateSpaceManageSettings();
            return;
        }
        if (payload instanceof Integer) {
            handleNavigation((Integer) payload);
        }
    }

    @Override
    public final void onUiModeChanged() {
        // Shares the night-mode comparison with onResume, so pages refresh only when the mode
        // really differs from uiModeFlag.
        updateOrientation();
    }

    @Override
    public final void dispatchEvent(int requestCode, Object payload) {
        eventBus.dispatchEvent(requestCode, payload);
    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void unregister(int requestCode, Listener2 holder) {
        eventBus.unregister(requestCode, holder);
    }

    /** Shows the settings page of the given section. */
    public final void selectSection(int section) {
        openPage(section);
    }

    /** Re-applies the shown page's style. */
    public final void reload() {
        refreshCurrentPage();
    }

    /** Writes a setting's value to the settings store. */
    public final void update(String key, String value) {
        // The store call takes the value first and the key second.
        CacheStore.getInstance().putAsync(value, key);
    }

    /** Tells the pages which settings changed, so they refresh those rows. */
    public final void refreshKeys(java.util.Set<String> keys) {
        // Each page in the map receives the changed key set through ArgumentConsumer; nothing is
        // sent before initialize or after onDestroy.
        if (pageManager != null) {
            ((HashMap) pageManager.secondary).values().forEach(new ArgumentConsumer(2, keys));
        }
    }

    public final void refreshCurrentPage() {
        // The background is recomputed from currentPageId and written back onto the top of the
        // saved stacks, so a later pop restores the refreshed color rather than the old one.
        if (currentPageId != null) {
            currentBackground = BackupUtils2.resolveThemeColor(activity, currentPageId);
            syncStackTop();
        }
        updateActionBar();
        clearPageContainer();
        // Restyles the shown page: currentView is used only if it is still a child of the
        // container, otherwise the last child is used. An empty container skips this step.
        if (pageContainer != null && pageContainer.getChildCount() != 0) {
            View pageView = currentView != null && currentView.getParent() == pageContainer
                ? currentView
                : pageContainer.getChildAt(pageContainer.getChildCount() - 1);
            ThemeUtils2.applySettingsGroupStyle(pageView, activity, false);
        }
    }

    public final void applyTheme() {
        // Called for studio pages only. The title bar is made visible and painted with
        // currentBackground, or with the theme color when that is null.
        ConstraintLayout root = (ConstraintLayout) ((Binding) binding.fifth).root;
        root.setVisibility(View.VISIBLE);
        int bgColor = currentBackground != null ? currentBackground : ImageUtils.getThemeColor(activity);
        // Picks text that contrasts with the background: a white background (luminance 1.0) gives
        // black text, and a dark one (luminance at most 0.5) gives white. The subtitle uses the
        // same color at alpha 190 out of 255.
        int textColor = ColorTools.luminance(bgColor) > 0.5 ? 0xFF000000 : 0xFFFFFFFF;
        root.setElevation(0);
        root.setBackgroundColor(bgColor);
        ((ConstraintLayout) ((Binding) binding.fifth).contentContainer).setBackgroundColor(bgColor);
        ((View) binding.fourth).setBackgroundColor(bgColor);
        ((View) binding.fourth).setVisibility(View.VISIBLE);
        ((FontAwareTextView) ((Binding) binding.fifth).titleView).setTextColor(textColor);
        ((FontAwareTextView) ((Binding) binding.fifth).subtitleView).setTextColor(ColorTools.withAlpha(textColor, 190));
        ((ImageView) ((Binding) binding.fifth).backButton).setColorFilter(textColor);
        ((ImageView) ((Binding) binding.fifth).moreButton).setColorFilter(textColor);
        // The same luminance test decides light or dark status bar icons, so they contrast with
        // the bar color.
        setLightStatusBar(ColorTools.luminance(bgColor) > 0.5);
    }

    /**
     * Pops the top page when there is more than the root, then opens the given page.
     */
    public final void resetToPage(int targetPageId) {
        // Skipped once the activity is finishing or destroyed, because opening a page then would
        // touch a dying window.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Removes at most one page, without animation, and never the root view. The following
        // openPage animates because the container still holds at least the root.
        if (pageContainer.getChildCount() > 1) {
            popPage(false, null);
        }
        openPage(targetPageId);
    }

    /**
     * Toggles the light status bar flag and, on API 26+, the light navigation bar flag.
     */
    public final void setLightStatusBar(boolean useLightColor) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags and sets or clears single bits, so other system UI flags
        // set elsewhere stay untouched.
        int uiFlags = decorView.getSystemUiVisibility();

        if (useLightColor) {
            uiFlags |= 0x00002000;
        } else {
            uiFlags &= ~0x00002000;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (useLightColor) {
                uiFlags |= 0x00000010;
            } else {
                uiFlags &= ~0x00000010;
            }
        }

        decorView.setSystemUiVisibility(uiFlags);
    }

    /**
     * Calls {@link BaseSettingsPage#onPause()} and {@link BaseSettingsPage#onStop()} on the
     * page view at {@code pageIndex} in [pageContainer] when its page
     * is an instance of {@code pageClass}.
     */
    public final void dispatchToPageAt(int pageIndex, Class pageClass) {
        // Does nothing for an index outside the container, a view with no mapped page, or a page
        // of another class. For example, update passes index 0 with SettingsMainFragment, so a
        // root of another type is left alone.
        if (pageIndex < 0 || pageIndex >= pageContainer.getChildCount()) {
            return;
        }

        View targetPageView = pageContainer.getChildAt(pageIndex);
        BaseSettingsPage preloadedPage =
            (BaseSettingsPage) ((HashMap) pageManager.secondary).get(targetPageView);
        if (preloadedPage == null) {
            return;
        }
        if (!pageClass.isInstance(preloadedPage)) {
            return;
        }
        preloadedPage.onPause();
        preloadedPage.onStop();
    }

    /**
     * Re-applies the chrome background to every page view in the container.
     */
    public final void clearPageContainer() {
        if (pageContainer == null) {
            return;
        }
        // Every child is repainted, not only the top one, so pages under the shown one match the
        // current theme when they are uncovered.
        for (int idx = 0; idx < pageContainer.getChildCount(); idx++) {
            LauncherUtils5.applyDefaultChrome(pageContainer.getChildAt(idx));
        }
        // Runs after the chrome pass over the whole container tree.
        LauncherUtils2.recycleViewTree(pageContainer, false);
    }

    /**
     * Refreshes the pages when the Light/Night mode differs from the last one seen.
     */
    public final void updateOrientation() {
        // Night mode is resolved through BackupUtils2 from the activity's current configuration
        // rather than read from a passed-in value.
        boolean isNightMode = BackupUtils2.resolveDarkMode(activity, activity.getResources().getConfiguration());
        int currentFlag = isNightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;

        // Example: if uiModeFlag holds UI_MODE_NIGHT_NO and the device is now dark, the flag
        // becomes UI_MODE_NIGHT_YES, every page gets the configuration, and the page is refreshed;
        // a second call with no change does nothing.
        if (currentFlag != uiModeFlag) {
            uiModeFlag = currentFlag;
            Configuration config = activity.getResources().getConfiguration();
            if (pageManager != null) {
                ((HashMap) pageManager.secondary).values().forEach(new ArgumentConsumer(3, config));
            }
            refreshCurrentPage();
        }
    }

    @Override
    public final void onResume() {
        // Checks for a night mode change made while the activity was in the background before
        // pages are popped or restored.
        updateOrientation();
        if (popOnResume) {
            popOnResume = false;
            // Each pass removes the top page without animation. Example: with root, a locked-title
            // page and a child page above it, both upper pages are popped, because the locked page
            // stays in the stack until it is popped itself.
            while (hasSettingsPageInStack() && pageContainer.getChildCount() > 1) {
                popPage(false, null);
            }
        }

        // With an empty container the view is null, the map lookup gives null, and the call is
        // skipped.
        View lastChild = pageContainer.getChildAt(pageContainer.getChildCount() - 1);
        BaseSettingsPage page = (BaseSettingsPage) ((HashMap) pageManager.secondary).get(lastChild);
        if (page != null) page.onStop();

        // Re-shows the panel if it was active and then recomputes whether the current page should
        // have it.
        if (drawerPanel != null) {
            if (drawerPanel.active) {
                drawerPanel.show();
            }
            updateFloatingButton();
        }
        if (studioController != null) {
            studioController.refresh();
        }
    }

    @Override
    public final void onDestroy() {
        // Resets actionQueue so that a back action counted during teardown is not replayed later.
        actionQueue.columns++;
        actionQueue.scrollable = false;
        actionQueue.rows = 0;
        if (studioController != null) {
            studioController.release(false);
            studioController.topOffset = 0;
            studioController.listener = null;
            studioController.callback = null;
            studioController = null;
        }
        currentView = null;
        // The values are copied first, so changes to the map while detachFrom runs cannot disturb
        // the loop; the map is then cleared and the manager dropped.
        if (pageManager != null) {
            HashMap pages = (HashMap) pageManager.secondary;
            ArrayList<BaseSettingsPage> copy = new ArrayList<>((Collection<BaseSettingsPage>) pages.values());
            for (BaseSettingsPage page : copy) {
                if (page != null) {
                    page.detachFrom();
                }
            }
            pages.clear();
            pageManager = null;
        }
        // These unregister calls go through the host's forwarding methods, which need eventBus, so
        // this block must run before eventBus is set to null below.
        if (navigationHelper != null) {
            SettingsController2 owner = navigationHelper.host;
            owner.unregister(0x7FFFFFF5, navigationHelper);
            owner.unregister(0x7FFFFFF4, navigationHelper);
            navigationHelper = null;
        }
        if (eventBus != null) {
            // Removes this controller's two registrations from initialize before the bus is
            // cleared.
            eventBus.unregister(Integer.MAX_VALUE, this);
            eventBus.unregister(0x7FFFFFF9, this);
            if (eventBus != null) {
                eventBus.clear();
            }
            eventBus = null;
        }
        if (receiverListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiverListener);
            receiverListener = null;
        }
        if (proUpdateReceiver != null) {
            // SettingsStore.register put it on LocalBroadcastManager.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(proUpdateReceiver);
            proUpdateReceiver = null;
        }
        // Dismissed without animation, since the window is going away.
        if (drawerPanel != null) {
            drawerPanel.dismiss(false);
            drawerPanel = null;
        }
        wallpaperPicker = null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The drawer panel is told first, so it can adapt before pages receive the new
        // configuration.
        if (drawerPanel != null) {
            drawerPanel.onConfigChanged();
        }
        boolean isNightMode = BackupUtils2.resolveDarkMode(activity, newConfig);
        int newFlag = isNightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        // uiModeFlag is updated even when unchanged, so the following onResume check through
        // updateOrientation sees no difference and does not refresh twice.
        boolean modeChanged = newFlag != uiModeFlag;
        uiModeFlag = newFlag;

        try {
            // A missing DarkModeFeature or a RuntimeException from the lookup is ignored, so a
            // configuration change never fails on this step.
            DarkModeFeature featureFlags = AppComponents.components.lookup(DarkModeFeature.class);
            if (featureFlags != null) {
                featureFlags.setUiModeNight(newFlag == Configuration.UI_MODE_NIGHT_YES);
            }
        } catch (RuntimeException ignored) {
        }

        // Unlike updateOrientation, every configuration change reaches the pages, but the current
        // page is restyled only when the night mode flag changed.
        if (pageManager != null) {
            ((HashMap) pageManager.secondary).values().forEach(new ArgumentConsumer(3, newConfig));
        }
        if (modeChanged) {
            refreshCurrentPage();
        }
    }

    @Override
    public final void onCreate() {
        // A null bundle means this path never restores a saved page stack; it opens the launch
        // intent's page instead.
        initialize(null);
    }

    @Override
    public final void onPause() {
        ((HashMap) pageManager.secondary).values().forEach(new IndexedConsumer(4));
    }

    /**
     * Removes the current page from the view hierarchy.
     */
    public final void popPage(boolean runAnimation, Runnable postAnimationAction) {
        // The root view (one child) is never removed, so back on the main page does nothing here.
        int viewCount = pageContainer.getChildCount();
        if (viewCount <= 1) {
            return;
        }

        // Read before any stack changes, because onPagePopped needs the id of the page being
        // closed.
        Integer closedPageId = currentPageIdOrNull();

        View closingLayout = pageContainer.getChildAt(viewCount - 1);
        // The page is detached and removed from the map before any animation, so lookups during
        // the fade no longer find it.
        BaseSettingsPage closingPage =
            (BaseSettingsPage) ((HashMap) pageManager.secondary).remove(closingLayout);
        if (closingPage != null) {
            closingPage.detachFrom();
        }

        View nextLayoutAfterPop = null;
        if (viewCount > 1) {
            nextLayoutAfterPop = pageContainer.getChildAt(viewCount - 2);
        }
        // The animated path fades the view out over 300 ms and passes the closed id, next view and
        // follow-up action to ViewRemovalListener. The plain path removes the view at once and
        // finishes the stack work through onPagePopped.
        if (runAnimation) {
            ViewRemovalListener removalListener =
                new ViewRemovalListener(this, closingLayout, closedPageId, nextLayoutAfterPop, postAnimationAction);
            FadeAnimations.fadeOut(closingLayout, 300L, InterpolatorCache.getPathInterpolator(2f), removalListener);
            return;
        }

        pageContainer.removeView(closingLayout);
        onPagePopped(closedPageId, nextLayoutAfterPop);
    }

    /**
     * Brings every stack and the title bar back to the page that is now on top. Example: with
     * titles [Settings, main, Wallpaper] and page ids [dna_setting, wall_paper], popping leaves
     * titles [Settings, main] and ids [dna_setting], and the title bar shows the main page's title
     * and subtitle.
     */
    public final void onPagePopped(Integer closedPageId, View nextLayoutAfterPop) {
        Context context = activity;
        currentView = nextLayoutAfterPop;
        if (!pageIdStack.isEmpty()) {
            pageIdStack.pop();
        }

        // Leaving the wallpaper page resets CodecUtils.lastSelection to -1 under a lock on
        // CodecUtils.class.
        if (closedPageId != null && closedPageId == R.string.wall_paper) {
            synchronized (CodecUtils.class) {
                CodecUtils.lastSelection = -1;
            }
        }

        if (savedPrimaryStack != null && !savedPrimaryStack.isEmpty()) {
            savedPrimaryStack.pop();
        }
        if (savedSecondaryStack != null && !savedSecondaryStack.isEmpty()) {
            savedSecondaryStack.pop();
        }
        // Restores the background and page id that were saved when the closed page was opened. A
        // restored page id then replaces the saved color with one freshly resolved for the current
        // theme.
        currentPageId = (savedSecondaryStack != null && !savedSecondaryStack.isEmpty())
            ? (Integer) savedSecondaryStack.peek() : null;
        currentBackground = (savedPrimaryStack != null && !savedPrimaryStack.isEmpty())
            ? (Integer) savedPrimaryStack.peek() : null;
        if (currentPageId != null) {
            currentBackground = BackupUtils2.resolveThemeColor(context, currentPageId);
            syncStackTop();
        }

        // With no page beneath, the whole container is repainted; otherwise only the uncovered
        // page is repainted and its tree recycled.
        if (nextLayoutAfterPop == null) {
            clearPageContainer();
        } else {
            LauncherUtils5.applyDefaultChrome(nextLayoutAfterPop);
            LauncherUtils2.recycleViewTree(nextLayoutAfterPop, false);
        }

        if (!titleStack.isEmpty()) {
            titleStack.pop();
        }
        if (!subtitleIdStack.isEmpty()) {
            subtitleIdStack.pop();
        }
        // titleStack keeps its root entry, so the fallback to the launcher_settings string is
        // reached only if that entry itself was popped.
        if (!titleStack.isEmpty()) {
            int topSubtitleId = subtitleIdStack.isEmpty() ? 0 : (Integer) subtitleIdStack.peek();
            String topTitle = (String) titleStack.peek();
            setTitle(topSubtitleId, topTitle);
        } else {
            setTitle(0, context.getString(R.string.launcher_settings));
        }
        if (nextLayoutAfterPop != null) {
            BaseSettingsPage preloadedPage =
                (BaseSettingsPage) ((HashMap) pageManager.secondary).get(nextLayoutAfterPop);
            if (preloadedPage != null) {
                preloadedPage.onPause();
            }
        }
        updateActionBar();
        Integer nextPageId = currentPageIdOrNull();
        // pendingDatabaseLoad only matters while a locked-title page is on top, so it is dropped
        // once the user leaves such a page.
        if (nextPageId == null || !WallpaperUtils.isLockedTitleRes(nextPageId)) {
            pendingDatabaseLoad = false;
        }
        updateFloatingButton();
        updateMenuButtons();
        DefaultHolder.DEFAULT.preloadCategory(activity, AdCategory.SETTINGS_NAVIGATION);
        if (currentPageIdOrNull() != null && currentPageIdOrNull() == R.string.dna_setting) {
            ((ConstraintLayout) binding.first).postDelayed(new TaskRunnable8(28, this), 350L);
        }
        // The flag is cleared before resetToPage, because that call pops again and comes back into
        // this method; without clearing, it would loop.
        if (pendingGuideReturn && currentPageIdOrNull() != null
            && currentPageIdOrNull() == R.string.setting_home_options) {
            pendingGuideReturn = false;
            resetToPage(R.string.setting_home_options);
        }
    }

    /**
     * Pops the navigation stack down to the given targetPageId, or pushes it if not found.
     */
    public final void popToPage(int targetPageId) {
        // Opening pages on a finishing or destroyed activity is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        int foundIndex = -1;
        boolean isValid = false;
        // Only targets listed in CompatUtils.settingItems are accepted; any other id leaves the
        // stack unchanged.
        for (RequestContext2 item : CompatUtils.settingItems) {
            if (item.previousAttempts == targetPageId) {
                isValid = true;
                break;
            }
        }
        if (!isValid) {
            return;
        }

        Integer currentLeaf = currentPageIdOrNull();
        if (currentLeaf != null && currentLeaf == targetPageId) {
            return;
        }

        // Searches from the top, so the nearest copy of the target is used. Example: with
        // [dna_setting, A, B] and target A, only B is popped.
        for (int idx = pageIdStack.size() - 1; idx >= 0; idx--) {
            Integer stackItem = (Integer) pageIdStack.get(idx);
            if (stackItem != null && stackItem == targetPageId) {
                foundIndex = idx;
                break;
            }
        }
        if (foundIndex >= 0) {
            // Relies on pageIdStack and the container children staying in step; the child count
            // check also keeps the root from being removed.
            while (pageIdStack.size() - 1 > foundIndex && pageContainer.getChildCount() > 1) {
                popPage(false, null);
            }
            return;
        }

        // A target that is not in the stack replaces the top page. Example: with [dna_setting, A,
        // B] and target C, B is popped and C is pushed without animation, giving [dna_setting, A,
        // C].
        if (pageContainer.getChildCount() > 1) {
            popPage(false, null);
        }
        if (currentPageIdOrNull() != null && currentPageIdOrNull() == targetPageId) {
            return;
        }
        openPageInternal(targetPageId, false);
    }

    /**
     * Returns whether any page in the page-id stack is a locked-title page.
     */
    public final boolean hasSettingsPageInStack() {
        for (Integer pageId : (Stack<Integer>) pageIdStack) {
            if (pageId != null && WallpaperUtils.isLockedTitleRes(pageId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the back action through the action queue, or counts it while the queue is busy.
     */
    public final void runGuarded() {
        FlagResetCallback callback = new FlagResetCallback(this);
        GridLayoutDesc queue = actionQueue;
        // While the queue is busy the back press is only counted in rows; FlagResetCallback is
        // what dismissOrScroll runs otherwise.
        if (queue.scrollable) {
            queue.rows++;
        } else {
            queue.dismissOrScroll(callback);
        }
    }

    /**
     * Inflates the settings layout and sets up pages, listeners and the initial navigation.
     */
    public final void initialize(Bundle savedInstanceState) {
        // The bus must exist before CompositeHolder, which receives it in its constructor.
        eventBus = new EventBus();
        pageManager = new CompositeHolder(eventBus);
        toolbarHelper = new SettingsViewHelper(activity);

        // Inflate the settings layout and bind its views
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // One boxed zero is used both as the root subtitle id and as the starting defaultMargin.
        Integer zero = 0;
        View view = layoutInflater.inflate(R.layout.dna_setting_layout_new, null, false);
        // missingId always names the view looked up last, so the error below reports the first
        // required view that was not found. Example: if title_layout is missing, the message names
        // title_layout.
        int missingId = R.id.host_container;
        FrameLayout hostContainer = (FrameLayout) ThemeUtils2.findViewInChildren(view, R.id.host_container);
        if (hostContainer != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.settings_banner_container;
            FrameLayout bannerContainer = (FrameLayout) ThemeUtils2.findViewInChildren(view, R.id.settings_banner_container);
            if (bannerContainer != null) {
                missingId = R.id.settings_main_status_bar_guard;
                View statusBarGuard = ThemeUtils2.findViewInChildren(view, R.id.settings_main_status_bar_guard);
                if (statusBarGuard != null) {
                    missingId = R.id.title_layout;
                    View titleLayout = ThemeUtils2.findViewInChildren(view, R.id.title_layout);
                    if (titleLayout != null) {
                        Binding titleBinding = Binding.bind(titleLayout);
                        binding = new ColorQuantizer(rootLayout, hostContainer, rootLayout, bannerContainer,
                            statusBarGuard, titleBinding);
                        pageContainer = hostContainer;
                        // The panel lives in binding.third, and its events come back through
                        // ControllerListener.
                        drawerPanel = new DrawerPanel(activity, (FrameLayout) binding.third);
                        drawerPanel.listener = new ControllerListener(this);
                        boolean isNightMode = BackupUtils2.resolveDarkMode(activity, activity.getResources().getConfiguration());
                        // Seeded with the mode at creation, so the first updateOrientation
                        // refreshes only if the mode has changed since then.
                        uiModeFlag = isNightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;

                        // Initialize title stack with the root title
                        titleStack = new Stack();
                        titleStack.push(activity.getString(R.string.launcher_settings));
                        subtitleIdStack = new Stack();
                        // Zero marks the root entry as having no subtitle; setTitle hides the
                        // subtitle view for it.
                        subtitleIdStack.push(zero);
                        pageIdStack = new Stack();
                        savedPrimaryStack = new Stack();
                        savedSecondaryStack = new Stack();
                        hiddenAppsGate = new DeviceSecurityChecker(activity,
                            R.string.hidden_apps_title,
                            R.string.hidden_apps_requires_verification,
                            R.string.hidden_apps_no_protection_message,
                            R.string.hidden_apps_verification_required,
                            "hidden_apps_access_intro_shown");
                        lockedAppsGate = new DeviceSecurityChecker(activity,
                            R.string.locked_apps,
                            R.string.locked_apps_requires_verification,
                            R.string.locked_apps_no_protection_message,
                            R.string.locked_apps_verification_required,
                            "locked_apps_access_intro_shown");

                        // The view is attached before BottomSheetState is built and before its top
                        // offset is read from the title bar's top padding.
                        activity.setContentView((ConstraintLayout) binding.first);

                        studioController = new BottomSheetState(
                            activity,
                            (Binding) binding.fifth,
                            pageContainer,
                            (View) binding.fourth,
                            new TaggedWrapper(29, this),
                            new FlagResetCallback(this));
                        studioController.setTopOffset(
                            ((ConstraintLayout) ((Binding) binding.fifth).root).getPaddingTop());
                        // The system bar icon style starts out based on the tinted surface color;
                        // applyTheme may change it later for studio pages.
                        int tintedSurface = AndroidCompatUtils.getTintedSurfaceColor(activity);
                        boolean usesLightSystemBar = ColorTools.luminance(tintedSurface) > 0.5;
                        setLightStatusBar(usesLightSystemBar);
                        ((ImageView) ((Binding) binding.fifth).backButton).setOnClickListener(this);
                        ((ImageView) ((Binding) binding.fifth).moreButton).setOnClickListener(this);
                        ((TextView) ((Binding) binding.fifth).proEntry).setOnClickListener(this);
                        receiverListener = new DispatchingReceiver(11);
                        // The receiver reaches this controller through WeakHolder.
                        receiverListener.target = new WeakHolder(this);
                        LocalBroadcastManager.getInstance(activity)
                            .registerReceiver(receiverListener, new IntentFilter("action_pro_update"));
                        ActionHandler proUpdateAction = new ActionHandler(3, this);
                        proUpdateReceiver = new DispatchingReceiver(4, proUpdateAction);
                        SettingsStore.register(activity, proUpdateReceiver);

                        // Both helpers receive this controller in their constructors, and no
                        // reference to them is kept here.
                        new FontFilePicker(this);
                        new ThemeShareController(this);
                        navigationHelper = new BackupRestoreController(this);
                        // The saved bundle is passed on, so the picker can restore its own state.
                        wallpaperPicker = new WallpaperPickerController(this, savedInstanceState);

                        // Listen for root events and the private space request
                        eventBus.register(Integer.MAX_VALUE, this);
                        eventBus.register(0x7FFFFFF9, this);

                        // registerForActivityResult must be called before the activity is started,
                        // which is why the launcher is created here during onCreate.
                        permissionLauncher = activity.registerForActivityResult(
                            new PickerContract(3),
                            new FlagResetCallback(this));
                        // A zero default makes computeTopMargin fall back to its 15dp floor.
                        defaultMargin = zero;

                        // Open the main page, then any page requested by the launch intent or saved state
                        openPageInternal(R.string.dna_setting, false);
                        Intent launchIntent = activity.getIntent();
                        // A saved state takes priority, so the launch intent's page is ignored
                        // when the activity is re-created.
                        int initialPageId = savedInstanceState == null ? getPageIdFromIntent(launchIntent) : 0;
                        boolean openFeatureGuideReturn = savedInstanceState == null
                            && launchIntent != null
                            && launchIntent.getBooleanExtra(
                            "com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN", false);
                        // The extras are removed so that handleIntent(activity.getIntent()) below
                        // does not open the same page a second time.
                        if (launchIntent != null) {
                            launchIntent.removeExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID");
                            launchIntent.removeExtra("com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN");
                            launchIntent.removeExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ROUTE");
                        }
                        // Root and unknown ids are not opened again; guideReturnPageId is set
                        // after the open because openPageInternal clears it.
                        if (savedInstanceState == null
                            && initialPageId != 0
                            && initialPageId != R.string.dna_setting
                            && WallpaperUtils.isKnownTitleRes(initialPageId)) {
                            openPageInternal(initialPageId, false);
                            if (openFeatureGuideReturn) {
                                guideReturnPageId = initialPageId;
                            }
                        } else if (savedInstanceState != null) {
                            int[] restorePageIds =
                                savedInstanceState.getIntArray("launcher_settings_page_id_stack");
                            // A one-entry array holds only the root, which is already open.
                            // Example: [dna_setting, A, B] skips the first entry and opens A and
                            // then B; the loop stops at the first unknown id or a nested
                            // dna_setting.
                            if (restorePageIds != null && restorePageIds.length > 1) {
                                int restoreStart = restorePageIds[0] == R.string.dna_setting ? 1 : 0;
                                for (int idx = restoreStart; idx < restorePageIds.length; idx++) {
                                    int restorePageId = restorePageIds[idx];
                                    if (!WallpaperUtils.isKnownTitleRes(restorePageId)
                                        || restorePageId == R.string.dna_setting) {
                                        break;
                                    }
                                    openPageInternal(restorePageId, false);
                                }
                                int restoredGuideReturnPageId =
                                    savedInstanceState.getInt("launcher_settings_feature_guide_return_page_id", 0);
                                // The guide return page is kept only if the restore actually ended
                                // on that page.
                                if (restoredGuideReturnPageId != 0) {
                                    Integer restoredPageId = currentPageIdOrNull();
                                    if (restoredPageId != null && restoredPageId == restoredGuideReturnPageId) {
                                        guideReturnPageId = restoredGuideReturnPageId;
                                    }
                                }
                            }
                        }
                        // Handles the wallpaper picker and studio editor extras, which were not
                        // removed above.
                        handleIntent(activity.getIntent());
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message carries that view's resource
        // name.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Entry point for any standard clicks passed via framework onClick listener hookups.
     */
    @Override
    public final void onClick(View v) {
        var titleBinding = (Binding) binding.fifth;
        if (v == (ImageView) titleBinding.backButton) {
            // Back taps go through runGuarded so they respect the action queue.
            runGuarded();
        } else if (v == (ImageView) titleBinding.moreButton) {
            Integer currentPageId = currentPageIdOrNull();
            // On the featured setups page the more button only shows a coming-soon message.
            if (currentPageId != null && currentPageId == R.string.launcher_studio_featured_setups_title) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.coming_soon);
                return;
            }
            // A tap on a button that is not visible, such as the invisible one on locked_apps, is
            // ignored.
            if (((ImageView) ((Binding) binding.fifth).moreButton).getVisibility() != View.VISIBLE) return;
            // 初始化并执行下拉菜单弹出逻辑
            if (overlayContainer == null) {
                overlayContainer = new FrameLayout(activity);
                overlayContainer.setOnClickListener(this);
                overlayContainer.setElevation(LauncherUtils.dpToPxInt(15));
            }

            // A second tap while the overlay is attached closes the menu instead of opening
            // another one.
            if (overlayContainer.getParent() != null) {
                dismissOverlay();
                return;
            }

            // 1. 初始化覆盖层
            overlayContainer.removeAllViews();
            ((ConstraintLayout) binding.second).addView(overlayContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // 2. 初始化菜单
            OverflowMenu overflowMenu = new OverflowMenu(activity);
            // The menu's dismissal is reported back through ControllerListener.
            overflowMenu.setOnDismissListener(new ControllerListener(this));

            // 3. 设置布局参数（根据容器宽高重新计算宽度）
            int screenWidth = ((ConstraintLayout) binding.second).getWidth();
            int screenHeight = ((ConstraintLayout) binding.second).getHeight();
            // The width is 42% of the shorter side of the container, but at least 100dp. Example:
            // in a 1080 x 2340 px container, 1080 * 0.42 = 453.6, giving 453 px.
            int menuWidth = (int) Math.max(Math.min(screenWidth, screenHeight) * 0.42f, LauncherUtils.dpToPxInt(100f));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    menuWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            int bannerBottom = ((ConstraintLayout) ((Binding) binding.fifth).root).getHeight();
            // Places the menu 5dp below the bottom of the title bar, aligned to the end edge.
            params.topMargin = LauncherUtils.dpToPxInt(5) + bannerBottom;
            params.setMarginEnd(LauncherUtils.dpToPxInt(5));
            params.gravity = Gravity.END;
            overlayContainer.addView(overflowMenu, overlayContainer.getChildCount(), params);

            // 4. 背景色渐变动画
            FadeAnimations.createColorAnimator(
                overlayContainer,
                activity.getColor(R.color.transparent),
                activity.getColor(R.color.common_cover),
                250, null
            ).start();
        } else if (v == overlayContainer) {
            // Tapping the dim overlay outside the menu closes it.
            dismissOverlay();
        } else if (v.getId() == R.id.dna_pro) {
            BackupUtils.logEvent("dna_pro_page", BackupUtils.createLogParam("entry_click", "action"), BackupUtils.createLogParam("settings_top_button",
                "source"), BackupUtils.createLogParam("billing", "destination"));
            ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromContext(activity));
        } else if (v == (TextView) ((Binding) binding.fifth).proEntry) {
            BackupUtils.logEvent("dna_pro_page", BackupUtils.createLogParam("entry_click", "action"),
                BackupUtils.createLogParam("settings_title_upgrade", "source"),
                BackupUtils.createLogParam("billing", "destination"));
            ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromContext(activity));
        } else {
            Integer stringResId = null;
            // Each page is asked to map the clicked view to a title id, and the first non-null
            // answer wins. Toolbar views registered in toolbarHelper are the fallback.
            for (BaseSettingsPage page : (Collection<BaseSettingsPage>) ((HashMap) pageManager.secondary).values()) {
                stringResId = page.getViewId(v);
                if (stringResId != null) {
                    break;
                }
            }
            if (stringResId == null) {
                stringResId = (Integer) toolbarHelper.viewValues.get(v);
                if (stringResId == null) {
                    // An unmapped view is reported only in debuggable builds; otherwise the click
                    // is dropped silently.
                    if (DnaLauncherApp.instance.isDebuggable()) {
                        ViewHelper.reportIssue("null stringResId");
                    }
                    return;
                }
            }
            handleNavigation(stringResId);
        }
    }

    /**
     * 用来处理跳转逻辑.
     * 比如密码管理、入口检查等，都在此执行.
     */
    public final void handleNavigation(Integer stringResId) {
        // The hidden and locked apps entries always go through their security gates instead of
        // opening directly.
        if (stringResId == null) return;
        if (stringResId == R.string.hidden_apps_title) {
            requestGate(R.string.hidden_apps_title, hiddenAppsGate, "hidden_apps");
        } else if (stringResId == R.string.locked_apps) {
            requestGate(R.string.locked_apps, lockedAppsGate, "locked_apps");
        } else if (stringResId == R.string.debug_member_status && DnaLauncherApp.instance.isDebuggable()) {
            // The debug status entry opens nothing here
        } else {
            AdCategory category = null;
            if (stringResId == R.string.launcher_style ||
                stringResId == R.string.launcher_studio_create_setup_title) {
                category = AdCategory.STYLE_SELECTOR;
            } else if (stringResId == R.string.launcher_style ||
                stringResId == R.string.launcher_studio_create_setup_title ||
                stringResId == R.string.launcher_studio_my_setups_title ||
                stringResId == R.string.launcher_studio_featured_setups_title ||
                stringResId == R.string.setting_home_options ||
                stringResId == R.string.module_page2 ||
                stringResId == R.string.wall_paper ||
                stringResId == R.string.dark_mode_setting ||
                stringResId == R.string.surface_effects ||
                stringResId == R.string.icon ||
                stringResId == R.string.fonts ||
                stringResId == R.string.app_category ||
                stringResId == R.string.notification_dot_settings ||
                stringResId == R.string.setting_device ||
                stringResId == R.string.home_page_indicator1 ||
                stringResId == R.string.folder_settings ||
                stringResId == R.string.folder_shape ||
                stringResId == R.string.small_folder ||
                stringResId == R.string.large_folder ||
                stringResId == R.string.list_style ||
                stringResId == R.string.setting_classic_animation ||
                stringResId == R.string.hidden_apps_currently_hidden ||
                stringResId == R.string.locked_apps_add_page_title) {
                category = AdCategory.SETTINGS_SAFE_CHILD_OPEN;
            }

            // When showInterstitial returns false the page opens at once. When it returns true,
            // opening is left to the DelayedActivityTask passed to it. Ids without a category
            // never show an interstitial.
            if (category != null) {
                AdManager cache = DefaultHolder.DEFAULT;
                AdPlacement placement = AdPlacement.INTERSTITIAL_SETTINGS;
                DelayedActivityTask action = new DelayedActivityTask(this, stringResId, 0);
                if (!cache.showInterstitial(activity, category, placement, action)) {
                    openPage(stringResId);
                }
            } else {
                openPage(stringResId);
            }
        }
    }

    public final void update() {
        // Navigation ads are preloaded only when MathUtils.shouldPreloadAds allows it.
        if (MathUtils.shouldPreloadAds(activity.getApplicationContext())) {
            DefaultHolder.DEFAULT.preloadCategory(activity, AdCategory.SETTINGS_NAVIGATION);
        }
        if (drawerPanel != null) {
            // The panel is dismissed and its pending show flag cleared, then it is shown again
            // only if it is active, so it reopens in a clean state.
            DrawerPanel dp = drawerPanel;
            dp.dismiss(false);
            dp.pendingShow = false;
            if (dp.active) {
                dp.show();
            }
        }
        if (studioController != null) {
            studioController.refresh();
        }
        // Index 0 means only the root is shown and it is handled only as a SettingsMainFragment;
        // higher indexes are handled only as a SettingPage. An empty container gives -1 and skips
        // both.
        int currentPageContainerIndex = pageContainer.getChildCount() - 1;
        if (currentPageContainerIndex == 0) {
            dispatchToPageAt(0, SettingsMainFragment.class);
        }
        if (currentPageContainerIndex > 0) {
            dispatchToPageAt(currentPageContainerIndex, SettingPage.class);
        }
    }

    /**
     * Updates the more button and the bottom sheet for the current page.
     */
    public final void updateActionBar() {
        Integer currentPageId = currentPageIdOrNull();
        // The root page and an empty stack count as "not a child page": the more button stays
        // visible and the bottom sheet is shown in its other mode.
        boolean visible = currentPageId != null && currentPageId != R.string.dna_setting;
        if (!visible) {
            ((ImageView) ((Binding) binding.fifth).moreButton).setImageResource(R.drawable.ic_more_vertical);
            ((ImageView) ((Binding) binding.fifth).moreButton).setContentDescription(null);
            ((ImageView) ((Binding) binding.fifth).moreButton).setVisibility(View.VISIBLE);
            studioController.show(false);
            studioController.refresh();
            return;
        }
        ((ImageView) ((Binding) binding.fifth).moreButton).setImageResource(R.drawable.ic_more_vertical);
        ((ImageView) ((Binding) binding.fifth).moreButton).setContentDescription(null);
        ((ImageView) ((Binding) binding.fifth).moreButton).setVisibility(currentPageId == R.string.locked_apps
            || currentPageId == R.string.launcher_studio_featured_setups_title
                ? View.INVISIBLE
                : View.VISIBLE);
        boolean isStudio = isStudioPage(currentPageId);
        // Studio pages hide the sheet and color the title bar through applyTheme instead.
        if (isStudio) {
            studioController.hide();
            applyTheme();
            return;
        }
        // Only the root page and regular pages with sheet content show the bottom sheet
        int pageType;
        if (currentPageId == R.string.dna_setting) {
            pageType = 1;
        } else if (!isStudioPage(currentPageId)) {
            if (currentPageId == R.string.launcher_studio_featured_setups_title
                || currentPageId == R.string.module_page2
                || currentPageId == R.string.dna_builtin_wallpapers
                || currentPageId == R.string.debug_member_status) {
                pageType = 3;
            } else {
                pageType = 2;
            }
        } else {
            pageType = 4;
        }
        boolean hasSheetContent = BottomSheetState.resolveSheet(studioController.getCurrentSheet()) != null;
        // Type 3 pages never show the sheet; type 2 pages show it only when resolveSheet finds
        // content for the current sheet.
        boolean shouldShow = pageType == 1 || pageType == 2 && hasSheetContent;
        if (shouldShow) {
            studioController.show(true);
        } else {
            studioController.hide();
        }
    }

    public final void requestGate(int pageId, DeviceSecurityChecker gate, String permission) {
        // Only one gate request is handled at a time.
        if (pendingGatePage != null) {
            return;
        }
        // While a database load is pending, the request is recorded and DatabaseLoadTask is run in
        // the background with the page id, instead of verifying now.
        if (pendingDatabaseLoad) {
            pendingGatePage = pageId;
            LauncherDatabase.runOnBackground(new DatabaseLoadTask(pageId, this));
            return;
        }
        pendingGatePage = pageId;
        BackupUtils.logEvent("dna_permission_event", BackupUtils.createLogParam(permission, "permission"),
            BackupUtils.createLogParam("request", "action"),
            BackupUtils.createLogParam("settings_page", "source"));
        // TaggedHolder2 carries the permission name and page id, so the verification result can be
        // matched to this request.
        gate.verify(new TaggedHolder2(this, permission, pageId, 17));
    }

    public final Integer currentPageIdOrNull() {
        // Null before the first page is pushed and after the last one is popped.
        return pageIdStack.isEmpty() ? null : (Integer) pageIdStack.peek();
    }

    /** The page whose view is on top of pageContainer; null when none is shown. */
    public final BaseSettingsPage currentPage() {
        if (pageContainer == null || pageContainer.getChildCount() == 0 || pageManager == null) {
            return null;
        }
        return (BaseSettingsPage) ((HashMap) pageManager.secondary).get(pageContainer.getChildAt(pageContainer.getChildCount() - 1));
    }

    /**
     * Fades out the overflow menu and its overlay.
     */
    public final void dismissOverlay() {
        // Does nothing unless the overlay is attached. The menu, the last child, fades to
        // transparent while the dim color fades out over 300 ms, and TaggedAnimatorListener
        // handles the end.
        if (overlayContainer != null && overlayContainer.getParent() != null) {
            android.view.View toDismiss = null;
            if (overlayContainer.getChildCount() > 0) {
                toDismiss = overlayContainer.getChildAt(overlayContainer.getChildCount() - 1);
            }
            if (toDismiss != null) {
                FadeAnimations.fadeTo(0f, toDismiss, 300, null);
            }
            FadeAnimations.createColorAnimator(
                overlayContainer,
                activity.getColor(R.color.common_cover),
                activity.getColor(R.color.transparent),
                300,
                new TaggedAnimatorListener(23, this)
            ).start();
        }
    }

    /**
     * Shows the title and, when non-zero, the subtitle resource.
     */
    public final void setTitle(int stringResId, String title) {
        ((FontAwareTextView) ((Binding) binding.fifth).titleView).setText(title);
        ((FontAwareTextView) ((Binding) binding.fifth).summaryView).setText(title);
        // An id of 0 hides the subtitle and clears it, so stale text cannot show when it becomes
        // visible again.
        if (stringResId == 0) {
            ((FontAwareTextView) ((Binding) binding.fifth).subtitleView).setVisibility(View.GONE);
            ((FontAwareTextView) ((Binding) binding.fifth).subtitleView).setText("");
            return;
        }
        ((FontAwareTextView) ((Binding) binding.fifth).subtitleView).setText(stringResId);
        ((FontAwareTextView) ((Binding) binding.fifth).subtitleView).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the pages and editors requested by the intent extras.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int pageId = getPageIdFromIntent(intent);
        boolean openFeatureGuideReturn = intent.getBooleanExtra(
            "com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN",
            false);
        // Consumed extras are removed, so the intent cannot repeat this navigation.
        intent.removeExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID");
        intent.removeExtra("com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN");
        intent.removeExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ROUTE");
        if (pageId != 0) {
            // A guide return aimed at the root or at a locked-title page only pops back to the
            // root and clears guideReturnPageId; a locked page is never opened from here.
            if (openFeatureGuideReturn
                && (pageId == R.string.dna_setting || WallpaperUtils.isLockedTitleRes(pageId))) {
                guideReturnPageId = 0;
                popToPage(R.string.dna_setting);
            } else if (pageId != R.string.dna_setting && WallpaperUtils.isKnownTitleRes(pageId)) {
                // A guide return rebuilds the stack as root plus the target, opened without
                // animation; the id is stored after opening because openPageInternal clears it.
                if (openFeatureGuideReturn) {
                    popToPage(R.string.dna_setting);
                    openPageInternal(pageId, false);
                    guideReturnPageId = pageId;
                } else {
                    // Without the flag, the target is reached with popToPage, which reuses a copy
                    // already in the stack.
                    popToPage(pageId);
                }
            }
        }
        if (intent.getBooleanExtra(
            "com.lanravik.launcher.extra.OPEN_DIRECT_WALLPAPER_PICKER",
            false)) {
            int launcherStyle = intent.getIntExtra(
                "com.lanravik.launcher.extra.DIRECT_WALLPAPER_LAUNCHER_STYLE",
                0);
            intent.removeExtra("com.lanravik.launcher.extra.OPEN_DIRECT_WALLPAPER_PICKER");
            intent.removeExtra("com.lanravik.launcher.extra.DIRECT_WALLPAPER_LAUNCHER_STYLE");
            if (wallpaperPicker != null) {
                // The style extra defaults to 0 when absent, and nothing happens if the picker was
                // already released.
                wallpaperPicker.launchDirectPicker(launcherStyle, 0);
            }
        }
        if (intent.getBooleanExtra(
            "com.lanravik.launcher.extra.OPEN_LAUNCHER_STUDIO_WALLPAPER_EDITOR",
            false)) {
            intent.removeExtra("com.lanravik.launcher.extra.OPEN_LAUNCHER_STUDIO_WALLPAPER_EDITOR");
            boolean hasPendingWallpaper = false;
            // The pending wallpaper is checked under a lock on BundleUtils.class; without one, a
            // failure message is shown and the editor is not opened.
            synchronized (BundleUtils.class) {
                if (BundleUtils.pendingWallpaper != null) {
                    hasPendingWallpaper = true;
                }
            }
            if (!hasPendingWallpaper) {
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.launcher_studio_wallpaper_set_failed);
                return;
            }
            // The editor is opened only if it is not already the top page.
            if (currentPageIdOrNull() == null
                || currentPageIdOrNull() != R.string.launcher_studio_wallpaper_editor_title) {
                openPage(R.string.launcher_studio_wallpaper_editor_title);
            }
        }
    }

    /**
     * Opens a page, animated unless the container is empty.
     */
    public final void openPage(int pageId) {
        // The first page goes in without animation; every later page animates in.
        openPageInternal(pageId, pageContainer.getChildCount() > 0);
    }

    /**
     * Handles actual page opening, animating if requested.
     */
    public final void openPageInternal(int pageId, boolean animate) {
        guideReturnPageId = 0;
        LauncherSettings context = activity;

        // Surface effects open as a separate activity, so the stacks and container stay unchanged.
        if (pageId == R.string.surface_effects) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            SurfaceEffectsActivity.start(activity);
            return;
        }

        // A locked-title page that is already on top is not pushed again.
        if (WallpaperUtils.isLockedTitleRes(pageId)
            && currentPageIdOrNull() != null
            && currentPageIdOrNull() == pageId) {
            return;
        }

        int oldChildCount = pageContainer.getChildCount();
        // With an empty container the view is null, the lookup gives null, and the old page's
        // onStart is skipped.
        View oldPageView = pageContainer.getChildAt(oldChildCount - 1);
        BaseSettingsPage oldPage = (BaseSettingsPage) ((HashMap) pageManager.secondary).get(oldPageView);
        if (oldPage != null) {
            oldPage.onStart();
        }
        int topMargin = computeTopMargin(pageId);
        try {
            // While addViewToLayout runs, pendingPageId makes syncStackTop do nothing, so the
            // saved stacks are not overwritten before this page's entries are pushed. The finally
            // block clears it even if adding throws.
            pendingPageId = pageId;
            pageManager.addViewToLayout(pageContainer, pageId, topMargin, this, animate);
        } finally {
            pendingPageId = null;
        }
        currentView =
            pageContainer.getChildAt(pageContainer.getChildCount() - 1);
        if (pageId == R.string.setting_home_options) {
            pendingGuideReturn = false;
        }

        BaseSettingsPage newPage = null;
        if (pageContainer != null && pageContainer.getChildCount() != 0 && pageManager != null) {
            View topView = pageContainer.getChildAt(pageContainer.getChildCount() - 1);
            newPage = (BaseSettingsPage) ((HashMap) pageManager.secondary).get(topView);
        }
        // Without a page object, pageId itself supplies the title string.
        int titleLayoutResId = newPage == null ? pageId : newPage.getLayoutResource();

        int newTitleResId = newPage == null ? 0 : newPage.getTitleRes();
        String newTitle = newPage == null ? null : newPage.getTitle();
        // An empty page title falls back to the string resource found above.
        if (TextUtils.isEmpty(newTitle)) {
            newTitle = context.getString(titleLayoutResId);
        }
        setTitle(newTitleResId, newTitle);
        titleStack.push(newTitle);
        subtitleIdStack.push(newTitleResId);
        pageIdStack.push(pageId);
        // The saved stacks receive the background and page id from before this page opened, which
        // onPagePopped restores when it closes.
        if (savedPrimaryStack != null && savedSecondaryStack != null) {
            savedPrimaryStack.push(currentBackground);
            savedSecondaryStack.push(currentPageId);
        }
        updateActionBar();
        String pageName;
        try {
            // The log uses the resource entry name and falls back to a string built from the id
            // and "res_" when the name cannot be resolved.
            pageName = context.getResources().getResourceEntryName(pageId);
        } catch (Exception ex) {
            pageName = ConcatHelpers.concatIntString(pageId, "res_");
        }
        BackupUtils.logEvent("dna_settings_page", BackupUtils.createLogParam("open", "action"), BackupUtils.createLogParam(pageName, "page_id"),
            BackupUtils.createLogParam(newTitle, "page_title"),
            BackupUtils.createLogParam(pageIdStack.size(), "depth"),
            BackupUtils.createLogParam(oldChildCount > 0 ? "settings_child" : "settings_root", "source"));
        updateFloatingButton();
        updateMenuButtons();
        // Navigation ads are preloaded only for child pages, not when the root is first opened.
        if (oldChildCount > 0) {
            DefaultHolder.DEFAULT.preloadCategory(activity, AdCategory.SETTINGS_NAVIGATION);
        }
    }

    /**
     * Shows the drawer panel only while the current page is a locked setting page.
     */
    public final void updateFloatingButton() {
        if (drawerPanel == null) {
            return;
        }
        Integer currentPageId = currentPageIdOrNull();
        boolean hasFloatingButton = false;
        if (currentPageId != null) {
            // The first settingItems entry whose previousAttempts equals the page id decides the
            // result; pages not listed there get no panel.
            for (RequestContext2 item : CompatUtils.settingItems) {
                if (item.previousAttempts == currentPageId) {
                    hasFloatingButton = item.isTransparentRetry;
                    break;
                }
            }
        }
        DrawerPanel dp = drawerPanel;
        dp.active = hasFloatingButton;
        if (!hasFloatingButton) {
            dp.hide(false);
        } else {
            dp.show();
        }
    }

    private void openPrivateSpaceManageSettings() {
        IntentSender sender = null;
        // The private space settings sender is requested only on API 36 and above. A missing
        // LauncherApps service or a RuntimeException leaves it null, and a hint is shown instead.
        if (Build.VERSION.SDK_INT >= 36) {
            LauncherApps launcherApps = activity.getSystemService(LauncherApps.class);
            if (launcherApps != null) {
                try {
                    sender = launcherApps.getPrivateSpaceSettingsIntent();
                } catch (RuntimeException ignored) {
                }
            }
        }
        if (sender == null) {
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.private_space_manage_hint);
            return;
        }
        // Blocks a second launch while one is outstanding. The result (FlagResetCallback) or a
        // launch that throws resets it.
        if (privateSpaceRequested) {
            return;
        }
        privateSpaceRequested = true;
        BackupUtils.logEvent("dna_permission_event",
            BackupUtils.createLogParam("private_space", "permission"),
            BackupUtils.createLogParam("open_settings", "action"),
            BackupUtils.createLogParam("settings_page", "source"));
        try {
            // A launch that throws clears the flag again, so the user can retry, and shows the
            // same hint.
            permissionLauncher.launch(new IntentSenderRequest(sender, null, 0, 0));
        } catch (RuntimeException ignored) {
            privateSpaceRequested = false;
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.private_space_manage_hint);
        }
    }

    public final void syncStackTop() {
        // Skipped while a page is being added; otherwise the newest saved entries are overwritten
        // in place with the current background and page id.
        if (pendingPageId != null) {
            return;
        }
        if (savedPrimaryStack != null && !savedPrimaryStack.isEmpty()) {
            savedPrimaryStack.set(savedPrimaryStack.size() - 1, currentBackground);
        }
        if (savedSecondaryStack != null && !savedSecondaryStack.isEmpty()) {
            savedSecondaryStack.set(savedSecondaryStack.size() - 1, currentPageId);
        }
    }

    /**
     * Top margin for a page: 5dp while the drawer panel shows on a locked page, else at least 15dp.
     */
    public final int computeTopMargin(int pageId) {
        boolean isManagedPage = false;
        // Like updateFloatingButton, only the first matching settingItems entry is checked.
        for (RequestContext2 item : CompatUtils.settingItems) {
            if (item.previousAttempts == pageId) {
                isManagedPage = item.isTransparentRetry;
                break;
            }
        }
        if (isManagedPage && drawerPanel != null && drawerPanel.expanded
            && drawerPanel.container.getVisibility() == View.VISIBLE) {
            return LauncherUtils.dpToPxInt(5);
        }
        int base = defaultMargin != null ? defaultMargin : 0;
        // Example: with defaultMargin 0 the result is 15dp; with a defaultMargin of 60 px on a
        // screen where 15dp is 45 px, the result is 60 px.
        return Math.max(LauncherUtils.dpToPxInt(15f), base);
    }
}
