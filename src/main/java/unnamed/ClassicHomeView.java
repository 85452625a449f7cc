/*
 * Builds and drives a classic launcher home screen: a paged item grid, a dock at the bottom or
 * either side, a page indicator, a dim overlay, a floating label renderer and a page-management
 * banner. layoutDock places these from the dock settings, and bindDockModel turns each changed
 * setting key into value reloads and a posted task. Dock magnification lives in the dock's
 * ScaleCarouselHelper: handleDockTouch starts a session that updateDockMagnify, findDockChildAt
 * and getViewScale then use. Page management fades the dock and indicator, saving their state in
 * shared fields that closePageManagement, restoreDock and restoreIndicator read back. Page loading
 * waits for both onShellReady and a layout that sets pageAreaHeight.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.GridAxis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.BiConsumer;

public final class ClassicHomeView extends LauncherWidgetBase implements Scrollable, DockHost, TransitionCallback, PageEditHost, ProgressListener, FloatListener, SwipeHandler, WidgetScreen, PageHost {
    /**
     * Read by updateBannerAd. When null, the banner skips the ad manager readiness check and uses
     * a single built-in unit list; when set, units come from the ad manager for the
     * page-management placement. Being static and volatile, one value is shared by every instance,
     * and a write from any thread is seen on the main thread.
     */
    public static volatile BannerSource adConfigProvider;
    /**
     * Holder for the banner, created lazily by updateBannerAd, added to this view and placed by
     * layoutAdBanner; removeBanner detaches it and sets the field back to null.
     */
    public FrameLayout bannerContainer;
    /**
     * The ad view currently loading or shown. removeBanner clears the field before destroying the
     * view, so a late failure in buildBannerAd can tell that its view is no longer current.
     */
    public AdView bannerAdView;
    /**
     * True from the start of an ad request in buildBannerAd until removeBanner or a failed
     * request; while it is set, updateBannerAd only re-places the container instead of requesting
     * a second ad.
     */
    public boolean bannerLoading;
    /**
     * Set when showPageManagement starts fading the dock and cleared by restoreDock. While it is
     * set, a second showPageManagement call doesn't overwrite the saved alpha and visibility, and
     * layoutDock leaves the dock's visibility alone.
     */
    public boolean dockFadedOut;
    /**
     * Set when startPagesLoad is asked to run before its prerequisites exist; onSizeChanged2
     * checks it and retries once the layout has produced a page-area height.
     */
    public boolean pagesLoadPending;
    /**
     * Makes startPagesLoad run at most once; within this class it is only ever set to true.
     */
    public boolean pagesLoadStarted;
    /**
     * Dock alpha and visibility from before the page-management fade, put back by restoreDock and
     * closePageManagement through getDockRestoreVisibility.
     */
    public float savedDockAlpha;
    public int savedDockVisibility;
    /**
     * Indicator counterpart of dockFadedOut, with the saved alpha, visibility and clickable state
     * that restoreIndicator puts back; while it is set, handlesEvent ignores the indicator.
     */
    public boolean indicatorFadedOut;
    public float savedIndicatorAlpha;
    public int savedIndicatorVisibility;
    public boolean savedIndicatorClickable;
    /**
     * Whether page management was opened while edit mode was both active and loaded;
     * restoreEditModeAfterManagement uses it to choose between dispatching an overlay event and
     * stopping edit mode.
     */
    public boolean fullEditModeActive;
    /**
     * Whether toggleEditMode itself began edit mode in order to open page management; closing then
     * ends edit mode again, and onEditModeChanged skips forwarding the change to the page and dock
     * views.
     */
    public boolean startedEditMode;
    /**
     * Set when handlesEvent claims an ACTION_DOWN on the indicator, so the rest of that gesture
     * goes to the indicator until ACTION_UP or ACTION_CANCEL.
     */
    public boolean indicatorTouchActive;
    /**
     * Set when an ACTION_DOWN during page management lands on the visible banner, so that gesture
     * is forwarded to the banner until ACTION_UP or ACTION_CANCEL.
     */
    public boolean bannerTouchActive;
    /**
     * Whether showPageManagement got as far as entering management; restoreEditModeAfterManagement
     * does nothing unless it is set.
     */
    public boolean pageManagementShown;
    /**
     * Cleared by onTargetChanged once the page removal it reports has run.
     */
    public boolean removingPage;
    /**
     * Page to select after a removal while management is open; onTargetChanged uses it and then
     * sets it to -1.
     */
    public int pageIndexAfterRemoval;
    public HidePageAccessController hidePageAccessController;
    public PrivatePageAccessController privatePageAccessController;
    /**
     * Grid height from the last onSizeChanged2 layout; startPagesLoad waits until it is positive.
     */
    public int pageAreaHeight;
    /**
     * Scaled touch slop for the current context, refreshed on each onSizeChanged2.
     */
    public int touchSlop;
    public LauncherView pageView;
    /** The page container and the transition a page re-layout animates through (CapturingRunnable 1). */
    public PageContainer pageManager;
    public MultiModeHandler transition;
    public DockView dockView;
    /**
     * Full-size dim layer between the pages and the dock, created by setDockExpandFraction the
     * first time a positive fraction arrives.
     */
    public View dimView;
    public LabelRenderer labelRenderer;
    public SearchDotsIndicator indicator;
    /**
     * Last value passed to onEditModeChanged; it decides whether the indicator is clickable and
     * whether indicator taps are claimed in handlesEvent.
     */
    public boolean editMode;
    /**
     * Reset to 0 on each ACTION_DOWN that handlesEvent sees.
     */
    public int touchState;
    /**
     * Built once from the page view and item factory in onSizeChanged2; its primary is the page
     * container that removePage and createPage act on.
     */
    public TaskDispatcher2 pageAdapter;
    /**
     * Icon and label configuration for home pages, built from percent settings in onInitData and
     * rebuilt when icon or label settings change; callers fall back to createDefaultMagnifyConfig
     * while it is null.
     */
    public AnimationConfig iconConfig;
    /**
     * Items handed to onItemsLoaded, set only while the superclass handles them, so a prepareDock
     * call made during that handling can start its loader with them directly.
     */
    public List pendingItems;
    /**
     * Launch animation in progress, if any; dispatchTouchEvent cancels it on the first touch, and
     * cancelLaunchAnimation drops it.
     */
    public RequestTracker launchAnimation;

    /**
     * Static entry point to the private setupUI.
     */
    public static void callSetupUI(ClassicHomeView view, int i) {
        view.setupUI(i);
    }

    /**
     * Settings store percentages, so each is divided by 100: an icon size of 90 becomes 0.9 and a
     * label ratio of 120 becomes 1.2.
     */
    public static AnimationConfig createDefaultMagnifyConfig() {
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
        return new AnimationConfig(((Integer) settings.iconSize.getValue()).intValue() / 100.0F,
                ((Integer) settings.iconRatioLabel.getValue()).intValue() / 100.0F,
                ((Boolean) settings.showLabels.getValue()).booleanValue(), false);
    }

    /**
     * Like createDefaultMagnifyConfig, but the icon percent and label visibility come from the
     * caller, as when removeDockItemAt previews a size; only the label ratio is read from the
     * settings.
     */
    public static AnimationConfig createMagnifyConfig(int i, boolean z) {
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
        return new AnimationConfig(i / 100.0F, ((Integer) settings.iconRatioLabel.getValue()).intValue() / 100.0F, z, false);
    }

    /**
     * The view is taken out of its parent before destroy, so the destroyed ad view doesn't stay in
     * the layout; a view without a ViewGroup parent is only destroyed.
     */
    public static void destroyAdView(AdView view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        view.destroy();
    }

    /**
     * The dock side margin setting in pixels, capped at a quarter of the shorter screen side and
     * floored at 0. Example: for 1080 × 2340 the cap is 1080 / 4 = 270; a 16 dp margin at density
     * 3 is 48 px, so 48 is returned, while a 200 dp margin (600 px) gives 270.
     */
    public static int computeMaxPadding(int i, int i1) {
        int t = AppUtils5.dpToPx(((Integer) ((ServiceRegistry2) AppContainer.instance)
                .get(ClassicSettings.class).dockSideMargin.getValue()).intValue());
        return Math.max(0, Math.min(Math.max(0, Math.min(i, i1) / 4), t));
    }

    public static void showView(View view, int visibility, float alpha, long duration) {
        // Stops a fade already running on the view, so it doesn't keep changing alpha after the
        // values below are applied.
        view.animate().cancel();
        // The view's property animator keeps its listener between animations, so the old listener
        // is dropped here; otherwise the next animation started on this view would report to it.
        view.animate().setListener(null);
        // Only a change to VISIBLE with a positive alpha is animated: the view starts at alpha 0
        // and fades to the target. Any other request, such as GONE or alpha 0, is applied at once.
        if (visibility == 0 && !(alpha <= 0.0F)) {
            view.setAlpha(0.0F);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(alpha).setDuration(duration).setInterpolator(InterpolatorFactory.getInterpolator(2.0F))
                    .setListener(new FadeInEndListener(view, 0)).start();
            return;
        }
        view.setAlpha(alpha);
        view.setVisibility(visibility);
    }

    public static void fadeOutView(View view, long duration, Runnable runnable) {
        // Cancels a running fade and drops its listener for the same reasons as in showView.
        view.animate().cancel();
        view.animate().setListener(null);
        // Only a visible, non-transparent view is faded; FadeOutListener receives the runnable for
        // the end of the fade.
        if (view.getVisibility() == View.VISIBLE && !(view.getAlpha() <= 0.0F)) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(0.0F).setDuration(duration).setInterpolator(InterpolatorFactory.getInterpolator(2.0F))
                    .setListener(new FadeOutListener(view, runnable)).start();
            return;
        }
        // The view is already hidden or transparent: it becomes INVISIBLE at once, and the
        // runnable runs before this method returns.
        view.setAlpha(0.0F);
        view.setVisibility(View.INVISIBLE);
        runnable.run();
    }

    /**
     * Maps the configured dock position; in automatic mode a side dock follows the display rotation.
     */
    public static int resolveDockPosition(int rotation) {
        // Stored position 0 is the automatic mode. There, a device whose deviceType is 1 gets 2;
        // any other device gets 3 for rotation 1, 1 for rotation 3 and 2 for any other rotation. A
        // non-zero stored value is returned unchanged. layoutDock treats 3 as the right edge, 1 as
        // the left edge and 2 as the bottom.
        CacheStore store = CacheStore.getInstance();
        Integer defaultPosition = 0;
        int position = (Integer) store.getWithFallback(defaultPosition,
                CoreApplication.instance.getString(com.lanravik.launcher.R.string.config_dock_position));
        if (position == 0) {
            if (((Integer) ((ServiceRegistry2) AppContainer.instance).get(DeviceSettings.class).deviceType
                    .getValue()).intValue() != 1) {
                if (rotation == 1) {
                    return 3;
                }
                if (rotation == 3) {
                    return 1;
                }
            }
            return 2;
        }
        return position;
    }

    /**
     * Compares the event's raw screen coordinates with the view's screen rectangle, left and top
     * inclusive, right and bottom exclusive. Example: a 200 × 100 view at screen (50, 400)
     * contains raw (50, 400) and (249, 499) but not (250, 450).
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        int[] location = ViewUtils.getScreenPosition(view);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int left = location[0];
        if (rawX >= left && rawY >= location[1] && rawX < view.getWidth() + left) {
            int top = location[1];
            if (rawY < view.getHeight() + top) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a banner container that is attached, VISIBLE, not fully transparent and
     * measured; a null layout gives false.
     */
    public static boolean isLayoutVisible(FrameLayout layout) {
        return layout != null && layout.getParent() != null && layout.getVisibility() == View.VISIBLE && layout.getAlpha() > 0.0F
                && layout.getWidth() > 0 && layout.getHeight() > 0;
    }

    /**
     * Stored styles outside 0..6 count as 0, so an unknown value is treated as the default style.
     */
    public static boolean isDefaultIndicatorStyle() {
        int intValue = (Integer) ((ServiceRegistry2) AppContainer.instance)
                .get(ClassicSettings.class).indicatorStyle.getValue();
        switch (intValue) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                intValue = 0;
                break;
        }
        return intValue == 0;
    }

    /**
     * Shared by all instances through the static field; updateBannerAd reads it on its next run.
     */
    public static void setPageManagementAdConfigProvider(BannerSource provider) {
        ClassicHomeView.adConfigProvider = provider;
    }

    /**
     * Builds a two-worker TaskDispatcher2 around this view and starts it.
     */
    private void setupUI(int i) {
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new WorkerTask(2, this, false);
        dispatcher.primary = new DrawableConsumer(this);
        dispatcher.start();
    }

    @Override
    public final ScreenKind getScreenKind() {
        return ScreenKinds.classic;
    }

    /** The home page's swipe rules: swipes up and down run the actions that GestureActionSettings stores. */
    @Override
    public final LifecycleHook getLifecycleHook() {
        return StatusCheckHandler.INSTANCE;
    }

    /**
     * Refreshes the overlay content, redraws the indicator and updates the dock background; each
     * step is skipped when its object is null, and the dock step comes last because a null dock
     * ends the method.
     */
    @Override
    public final void onLoadStart() {
        OverlayController overlay = presenter.overlay;
        if (overlay != null) {
            overlay.content.refresh();
        }
        View t = this.indicator;
        if (t != null) {
            t.invalidate();
        }
        DockView q = this.dockView;
        if (q == null) {
            return;
        }
        q.updateBackground();
    }

    /**
     * Starts a ShortcutTask with a ClassicHomeViewTask as its consumer. During onItemsLoaded the
     * items are at hand and the loader starts synchronously with them; otherwise the loader runs
     * through MultiTaskRunnable2 on a background thread.
     */
    @Override
    public final void prepareDock() {
        HostedTask loader = new ShortcutTask(0, presenter);
        ClassicHomeViewTask py = new ClassicHomeViewTask(this, 14);
        List y = this.pendingItems;
        if (y != null) {
            loader.start(py, y);
            return;
        }
        ThreadUtils.runAsync(new MultiTaskRunnable2(loader, py, false, 5));
    }

    /**
     * Registers this view for page scroll callbacks once the widget is ready.
     */
    @Override
    public final void onWidgetReady() {
        pageView.setOnPageScrollListener(this);
    }

    /**
     * Dock dragging counts as enabled only while the dock's magnify helper holds at least one
     * item, as it does after handleDockTouch starts a session.
     */
    @Override
    public final boolean isDockDragEnabled() {
        DockView q = this.dockView;
        if (q != null) {
            ScaleCarouselHelper ap = q.settleHelper;
            if (ap != null && ap.itemCount > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays out pages, dock and indicator for the new size, then wires listeners and may start the
     * pending page load. The rotation given to resolveDockPosition and layoutDock is the
     * colorScheme field.
     */
    @Override
    public final void onSizeChanged2(int i, int i1) {
        int position = resolveDockPosition(colorScheme);
        // Gap of 7 dp, at least 1 px; at density 3 it is 21 px. layoutDock uses the same value for
        // the bottom dock's margin.
        int max = Math.max(AppUtils5.dpToPx(7.0F), 1);
        // This layoutHomeScreen result is used here only for the indicator space and the grid
        // height; layoutDock repeats the computation for its own sizes.
        LayoutBounds dq = AppUtils6.layoutHomeScreen(this, max, computeMaxPadding(i, i1), i, i1, position);
        // Example: spacing 60 and a 21 px gap give an indicator space of 81.
        presenter.pageMetrics.indicatorSpace = dq.spacing + max;
        layoutDock(i, i1, colorScheme);
        this.pageView.setOnIndicatorChangedListener(this);
        // The adapter is created once and reused on later size changes.
        if (pageAdapter == null) {
            pageAdapter = new TaskDispatcher2(this.pageView, itemFactory);
        }
        TaskDispatcher2 adapter = pageAdapter;
        // The adapter's LayoutCallback runs after the page view's next layout pass, when its size
        // is known.
        ViewUtils.runAfterLayout((LauncherView) adapter.primary, new LayoutCallback(0, adapter));
        refreshPages();
        int a = dq.gridHeight;
        pageAreaHeight = a;
        LauncherView p = this.pageView;
        p.pageHeight = a;
        // The grid height goes to the page view now, and ActionTaskHolder receives the same height
        // to run after the page view's next layout.
        ViewUtils.runAfterLayout(p, new ActionTaskHolder(a));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.pageView.setOverScrollListener(new ScrollStateListener(this));
        // A load asked for by onShellReady before this layout can run now, since pageAreaHeight,
        // the dock and the pages adapter exist at this point.
        if (pagesLoadPending) {
            startPagesLoad();
        }
    }

    /**
     * Reports the workspace manager's loaded flag; false while no manager is attached.
     */
    @Override
    public final boolean isDockVisible() {
        WorkspaceManager model = this.animationHelper;
        return model != null && model.loaded;
    }

    /**
     * One of the two triggers for startPagesLoad; if layout hasn't happened yet, the load is only
     * marked pending.
     */
    @Override
    public final void onShellReady() {
        startPagesLoad();
    }

    /**
     * Migrates stored dock settings before use, fills in an unset compact-mode default and builds
     * the first iconConfig.
     */
    @Override
    public final void onInitData() {
        super.onInitData();
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
        LazySettingHolder rowCountHolder = settings.dockColumnsSourceAlt;
        int intValue = (Integer) ((CachedResourceValue) ((TaggedHolder3) rowCountHolder.get()).secondary).getValue();
        CachedResourceValue layoutMode = settings.dockForm;
        int i = AppHelpers.clampMode((Integer) layoutMode.getValue());
        boolean z = true;
        // A dock in form 1 with more than one row moves to form 2, with dockForm2Rows set to the
        // row count clamped to 1..3. Example: 5 rows give g = 3, dockForm becomes 2 and the stored
        // row count is rewritten from 5 to 3; 2 rows give g = 2 and the row count stays.
        if (i == 1 && intValue > 1) {
            int g = AppHelpers.clamp(intValue, 1, 3);
            layoutMode.setValue(2);
            settings.dockForm2Rows.setValue(g);
            if (intValue != g) {
                ((CachedResourceValue) ((TaggedHolder3) rowCountHolder.get()).secondary).setValue(g);
            }
        }
        CachedResourceValue compactMode = settings.dockCompactMode;
        String a = compactMode.key;
        // The compact-mode default is written only when the store has no Boolean under its key, so
        // a chosen value is kept: it becomes true when BitmapMath.resolveMode(0) returns 0 and
        // false otherwise.
        if (!CacheStore.getInstance().contains(Boolean.class, a)) {
            compactMode.setValue(BitmapMath.resolveMode(0) != 0 ? false : z);
        }
        // Same percent-to-fraction conversion as createDefaultMagnifyConfig.
        this.iconConfig = new AnimationConfig(((Integer) settings.iconSize.getValue()).intValue() / 100.0F,
                ((Integer) settings.iconRatioLabel.getValue()).intValue() / 100.0F,
                ((Boolean) settings.showLabels.getValue()).booleanValue(), false);
    }

    /**
     * Registers this view as the workspace manager's host; onDestroy clears it again.
     */
    @Override
    public final void onInitListeners() {
        super.onInitListeners();
        getWorkspaceManager().workspaceHost = this;
    }

    /**
     * Maps the changed setting key in event.primary to the values to reload and the task to post.
     * The tests are negated and nested: a key falls inward past every group it doesn't match, and
     * the code after each closing brace handles the group the enclosing test matched. A key
     * matching no group leaves without effect.
     */
    @Override
    public final void bindDockModel(TaggedHolder3 event) {
        // A dock position change reloads nothing here; all of its work is in the posted task.
        if (TextUtils.equals((String) event.primary, getContext().getString(com.lanravik.launcher.R.string.config_dock_position))) {
            ThreadUtils.postMain(new ClassicHomeViewTask(this, 4));
            return;
        }
        AppContainer locator = AppContainer.instance;
        ClassicSettings settings = ((ServiceRegistry2) locator).get(ClassicSettings.class);
        IconStyleSettings iconStyle = ((ServiceRegistry2) locator).get(IconStyleSettings.class);
        String key = (String) event.primary;
        LazySettingHolder gridSize = settings.gridSize;
        CachedResourceValue labelLines = settings.labelLines;
        CachedResourceValue labelTextSize = settings.labelTextSize;
        CachedResourceValue showLabels = settings.showLabels;
        CachedResourceValue labelScale = settings.iconRatioLabel;
        CachedResourceValue iconScale = settings.iconSize;
        CachedResourceValue indicatorStyle = settings.indicatorStyle;
        CachedResourceValue labelShadow = settings.labelShadow;
        CachedResourceValue magnifyLabel = settings.dockMagnifyLabel;
        CachedResourceValue labelColor = settings.labelColor;
        CachedResourceValue labelStyle = settings.labelStyle;
        CachedResourceValue dockShadow = settings.dockShadow;
        CachedResourceValue dockEdgeToEdge = settings.dockEdgeToEdge;
        CachedResourceValue dockVisible = settings.dockEnabled;
        CachedResourceValue dockMargin = settings.dockSideMargin;
        CachedResourceValue dockBackground = settings.dockBgStyle;
        CachedResourceValue dockColumns = (CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSourceAlt.get()).primary;
        CachedResourceValue dockRows = settings.dockForm2Rows;
        CachedResourceValue dockIconSpacing = settings.dockIconSpacing;
        CachedResourceValue partialRowAlign = settings.dockPartialRowAlign;
        CachedResourceValue dockIconSize = settings.dockIconSize;
        CachedResourceValue dockCompactMode = settings.dockCompactMode;
        CachedResourceValue dockLayoutMode = settings.dockForm;
        LazySettingHolder dockRowCount = settings.dockColumnsSourceAlt;
        // The two keys of the grid-size pair skip every other test and reach the end of the
        // method, where event.secondary is posted as the new grid size.
        if (!TextUtils.equals(key, ((CachedResourceValue) ((TaggedHolder3) gridSize.get()).secondary).key)
                && !TextUtils.equals((String) event.primary, ((CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).primary).key)) {
            // Dock compact mode, either key of the dockColumnsSourceAlt pair, dock icon size,
            // partial-row alignment and icon spacing share the reload block after this test's
            // closing brace.
            if (!TextUtils.equals((String) event.primary, ((CachedResourceValue) ((TaggedHolder3) dockRowCount.get()).secondary).key)
                    && !TextUtils.equals((String) event.primary, ((CachedResourceValue) ((TaggedHolder3) dockRowCount.get()).primary).key)
                    && !TextUtils.equals((String) event.primary, dockCompactMode.key)
                    && !TextUtils.equals((String) event.primary, dockIconSize.key)
                    && !TextUtils.equals((String) event.primary, partialRowAlign.key)
                    && !TextUtils.equals((String) event.primary, dockIconSpacing.key)) {
                // Dock form, dockForm2Rows and the dockColumnsSourceAlt primary are handled in the
                // block after the next test's closing brace.
                boolean equals = TextUtils.equals((String) event.primary, dockLayoutMode.key);
                int i = -1;
                if (!equals && !TextUtils.equals((String) event.primary, dockRows.key)
                        && !TextUtils.equals((String) event.primary, dockColumns.key)) {
                    // Horizontal or vertical page padding posts its task without reloading any
                    // value here.
                    if (!TextUtils.equals((String) event.primary, settings.pagePaddingHorizontal.key)
                            && !TextUtils.equals((String) event.primary, settings.pagePaddingVertical.key)) {
                        // Dock background, side margin and enabled flag are reloaded together
                        // after this test's closing brace.
                        if (!TextUtils.equals((String) event.primary, dockBackground.key)
                                && !TextUtils.equals((String) event.primary, dockMargin.key)
                                && !TextUtils.equals((String) event.primary, dockVisible.key)) {
                            // Edge-to-edge and shadow each reload their own value and post a
                            // separate task.
                            if (TextUtils.equals((String) event.primary, dockEdgeToEdge.key)) {
                                dockEdgeToEdge.reloadValue();
                                ThreadUtils.postMain(new ClassicHomeViewTask(this, 9));
                                return;
                            }
                            if (TextUtils.equals((String) event.primary, dockShadow.key)) {
                                dockShadow.reloadValue();
                                ThreadUtils.postMain(new ClassicHomeViewTask(this, 10));
                                return;
                            }
                            // Label style, label color, dock label magnify and label shadow are
                            // handled after this test's closing brace; that block posts nothing.
                            if (!TextUtils.equals((String) event.primary, labelStyle.key)
                                    && !TextUtils.equals((String) event.primary, labelColor.key)
                                    && !TextUtils.equals((String) event.primary, magnifyLabel.key)
                                    && !TextUtils.equals((String) event.primary, labelShadow.key)) {
                                // The indicator style is reloaded here before its task is posted
                                // to the main thread.
                                if (TextUtils.equals((String) event.primary, indicatorStyle.key)) {
                                    indicatorStyle.reloadValue();
                                    ThreadUtils.postMain(new ClassicHomeViewTask(this, 11));
                                    return;
                                }
                                // Icon size, label ratio, label visibility, label text size and
                                // label lines rebuild iconConfig after this test's closing brace.
                                if (!TextUtils.equals((String) event.primary, iconScale.key)
                                        && !TextUtils.equals((String) event.primary, labelScale.key)
                                        && !TextUtils.equals((String) event.primary, showLabels.key)
                                        && !TextUtils.equals((String) event.primary, labelTextSize.key)
                                        && !TextUtils.equals((String) event.primary, labelLines.key)) {
                                    // Last group: the icon style's shape and size keys. Any other
                                    // key returns here with nothing done.
                                    String changedKey = (String) event.primary;
                                    CachedResourceValue shapeSetting = iconStyle.shapeSetting;
                                    CachedResourceValue sizeSetting = iconStyle.sizeSetting;
                                    if (!TextUtils.equals(changedKey, shapeSetting.key)
                                            && !TextUtils.equals((String) event.primary, sizeSetting.key)) {
                                        return;
                                    }
                                    iconStyle.shapeSetting.reloadValue();
                                    sizeSetting.reloadValue();
                                    return;
                                }
                                // reloadValue returns the new value, which feeds the rebuilt
                                // config directly.
                                labelTextSize.reloadValue();
                                labelLines.reloadValue();
                                AnimationConfig config = new AnimationConfig(((Integer) iconScale.reloadValue()).intValue() / 100.0F,
                                        ((Integer) labelScale.reloadValue()).intValue() / 100.0F,
                                        ((Boolean) showLabels.reloadValue()).booleanValue(), false);
                                this.iconConfig = config;
                                // The floating renderer follows the dock's spec when a dock exists
                                // and only takes the new page config without one.
                                LabelRenderer renderer = this.labelRenderer;
                                if (renderer != null) {
                                    DockView q = this.dockView;
                                    renderer.setConfig(q != null ? DockView.buildDockSpec(q.getBubbleMode() == -1) : config);
                                }
                                ThreadUtils.postMain(new ClassicHomeViewTask(this, 12));
                                return;
                            }
                            labelStyle.reloadValue();
                            labelColor.reloadValue();
                            labelShadow.reloadValue();
                            // When dock label magnify is now off, the renderer's current label is
                            // hidden; turning it on needs no action here.
                            if (!(Boolean) magnifyLabel.reloadValue()) {
                                LabelRenderer renderer = this.labelRenderer;
                                if (renderer != null) {
                                    renderer.hide();
                                }
                            }
                            return;
                        }
                        // Values are reloaded on this thread before the task is posted to the main
                        // thread.
                        dockBackground.reloadValue();
                        dockMargin.reloadValue();
                        dockVisible.reloadValue();
                        ThreadUtils.postMain(new ClassicHomeViewTask(this, 8));
                        return;
                    }
                    ThreadUtils.postMain(new ClassicHomeViewTask(this, 7));
                    return;
                }
                dockLayoutMode.reloadValue();
                dockRows.reloadValue();
                dockColumns.reloadValue();
                // The stored dock row count is kept equal to the row count normalizeConfig derives
                // from the new settings, and is written only when it differs.
                TaggedHolder3 rowCountPair = (TaggedHolder3) dockRowCount.get();
                int rowCount = GridUtils.normalizeConfig(settings.toDockSettings()).pageRows;
                if (((Integer) ((CachedResourceValue) rowCountPair.secondary).getValue()).intValue() != rowCount) {
                    ((CachedResourceValue) rowCountPair.secondary).setValue(rowCount);
                }
                // The current form comes from the dock layout's pageType; when there is no dock or
                // dock layout, -1 is passed to clampMode instead.
                DockView q = this.dockView;
                if (q != null) {
                    DockSpace space = q.dockLayout;
                    if (space != null) {
                        i = space.pageType;
                    }
                }
                int currentMode = AppHelpers.clampMode(i);
                int newMode = AppHelpers.clampMode((Integer) dockLayoutMode.getValue());
                // An unchanged form only needs the main-thread task; a real change goes to
                // ActionTask on a background thread, with both forms, the settings and the
                // row-count pair.
                if (newMode == currentMode) {
                    ThreadUtils.postMain(new ClassicHomeViewTask(this, 6));
                    return;
                }
                ThreadUtils.runInBackground(new ActionTask(this, currentMode, newMode, settings, rowCountPair, 4));
                return;
            }
            // Only the primary of the dockColumnsSourceAlt pair is reloaded, whichever of its two
            // keys changed.
            dockCompactMode.reloadValue();
            ((CachedResourceValue) ((TaggedHolder3) dockRowCount.get()).primary).reloadValue();
            dockIconSize.reloadValue();
            partialRowAlign.reloadValue();
            dockIconSpacing.reloadValue();
            ThreadUtils.postMain(new ClassicHomeViewTask(this, 5));
            return;
        }
        // Grid-size change: the payload carried in event.secondary is handed to the posted task.
        GuidePosition payload = (GuidePosition) event.secondary;
        ThreadUtils.postMain(new MultiTaskRunnable2(3, this, payload));
    }

    /**
     * Moves an active magnify session's focus to (f, f1) when the dock page still has the layout
     * recorded at the session's start, and returns true. A stale session has its animation
     * cancelled and is reset, returning false; with no session, false is returned without a reset.
     */
    @Override
    public final boolean updateDockMagnify(float f, float f1) {
        DockView q = this.dockView;
        if (q != null) {
            ScaleCarouselHelper ap = q.settleHelper;
            if (ap != null && ap.itemCount != 0) {
                View[] views = ap.itemViews;
                ViewGroup group = ap.host.getCurrentDockItem();
                unchanged: {
                    // The session is reused only if the recorded page is still the current dock
                    // page with the same child count, and each recorded view keeps its parent,
                    // visibility, left, top, width and height; any difference breaks out to the
                    // reset below.
                    if (views != null && ap.leftPositions != null) {
                        DockGridLayout layout = ap.snapHelper;
                        if (layout != null && layout == group && group.getChildCount() == ap.itemCount) {
                            for (int i = 0; i < ap.itemCount; i++) {
                                View view = views[i];
                                if (view == null || view.getParent() != group || view.getVisibility() != View.VISIBLE
                                        || view.getLeft() != ap.leftPositions[i] || view.getTop() != ap.lengths[i]
                                        || view.getWidth() != ap.orders[i] || view.getHeight() != ap.groupIds[i]) {
                                    break unchanged;
                                }
                            }
                            // The focus is the touch point projected on the dock's main axis;
                            // layoutItems(true) reapplies the scales around it.
                            ap.focusPosition = ap.mainAxisOffset(f, f1);
                            ap.layoutItems(true);
                            return true;
                        }
                    }
                }
                // The animator field is cleared before cancel is called, so listeners reached
                // through cancel find no current animator.
                if (ap.itemCount != 0) {
                    ValueAnimator animator = ap.animator;
                    ap.animator = null;
                    if (animator != null) {
                        animator.cancel();
                    }
                    ap.reset();
                }
            }
        }
        return false;
    }

    /** The item views on the home or dock page that holds the item (the page of its containerId). */
    public final List viewsFor(LauncherItemEntity item) {
        // Both the page view and the dock's layout are searched with the item's containerId; a
        // null space or page map is skipped, and only Deletable children are returned, page-view
        // children first.
        ArrayList views = new ArrayList();
        BaseSpace[] spaces = {pageView, dockView == null ? null : dockView.dockLayout};
        for (BaseSpace space : spaces) {
            DockGridLayout page = space == null || space.pageViews == null ? null : space.pageViews.get(item.containerId);
            for (int i = 0; page != null && i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof Deletable) {
                    views.add(page.getChildAt(i));
                }
            }
        }
        return views;
    }

    /** The home's pages changed: the page view takes them in again. */
    public final void refreshPages() {
        pageView.refresh();
    }

    /** Set by rebuild and cleared by refresh (TaskRunnable8 6, then 10 on the view's thread). */
    public volatile boolean refreshNeeded;

    /** Marks the pages as rebuilt: the next refresh check takes them in again. */
    public final void rebuild() {
        refreshNeeded = true;
    }

    /**
     * False while the page view is null, even after rebuild.
     */
    public final boolean needsRefresh() {
        return refreshNeeded && pageView != null;
    }

    /**
     * The flag is cleared before the pages are refreshed, so a rebuild marked during the refresh
     * stays for the next check.
     */
    public final void refresh() {
        refreshNeeded = false;
        refreshPages();
    }

    public final void dispatchPageSwipe(int i, LoadResult g) {
        // Any i other than 1 gives direction 2; onEdgeFling passes 1 for the left edge and 2 for
        // the right.
        int direction = i != 1 ? 2 : 1;
        // A swipe past the first or last page runs the swipe-right (1) or swipe-left (2) gesture
        // action (the settings ScrollStateListener reads for the same directions) through the
        // touch controller's gesture handler, as the home's other gestures run.
        GestureActionSettings settings = ((ServiceRegistry2) AppContainer.instance).get(GestureActionSettings.class);
        int action = (Integer) (direction == 1 ? settings.swipeRightAction : settings.swipeLeftAction).getValue();
        LauncherTouchController touch = ((BaseLauncherActivity) presenter).launcherHost.touchController;
        touch.actionHandler.runAction(touch.getTopView(), direction, action, null);
    }

    /**
     * Without a page view the callback gets false at once; otherwise pages are inflated from the
     * current page, and DispatchConsumer receives both the list and the callback.
     */
    @Override
    public final void applyItems(ArrayList list, Consumer5 tg) {
        LauncherView p = this.pageView;
        if (p == null) {
            tg.onResult(false);
            return;
        }
        p.inflateMorePages(p.getCurrentPageIndex(), list, new DispatchConsumer(9, list, tg));
    }

    /**
     * Gives a child negative margins equal to this view's padding, so it also covers the padding
     * area. Example: padding (0, 63, 0, 126) gives margins (0, -63, 0, -126). The params are only
     * set when a margin differs, which avoids a layout request on every call.
     */
    public final void clearPadding(View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        int i = -getPaddingLeft();
        int i1 = -getPaddingTop();
        int i2 = -getPaddingRight();
        int i3 = -getPaddingBottom();
        if (layoutParams.leftMargin == i && layoutParams.topMargin == i1 && layoutParams.rightMargin == i2
                && layoutParams.bottomMargin == i3) {
            return;
        }
        layoutParams.leftMargin = i;
        layoutParams.topMargin = i1;
        layoutParams.rightMargin = i2;
        layoutParams.bottomMargin = i3;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void dropDockItem(GuidePosition vo, DeferredTask am) {
        ThreadUtils.postMain(new TaskRunnable11(this, am, vo, 25));
    }

    /**
     * Finds the icon drawn under (f, f1) in the magnified dock, using the scaled extents of the
     * current session; null when there is no session or no hit.
     */
    @Override
    public final View findDockChildAt(float f, float f1) {
        DockView q = this.dockView;
        if (q == null) {
            return null;
        }
        ScaleCarouselHelper ap = q.settleHelper;
        if (ap != null) {
            BadgeView[] icons = ap.items;
            if (ap.itemCount != 0 && icons != null && ap.starts != null && ap.ends != null && ap.scales != null
                    && ap.offsets != null && ap.extents != null) {
                // Main-axis position of the point and its cross-axis distance from the dock's
                // origin; when the helper's vertical flag is set, the cross axis is y.
                float a = ap.mainAxisOffset(f, f1);
                boolean horizontal = ap.vertical;
                DockView dock = ap.host;
                float cross;
                if (horizontal) {
                    cross = f1 - dock.getDockY();
                } else {
                    cross = f - dock.getDockX();
                }
                for (int i = 0; i < ap.itemCount; i++) {
                    BadgeView u = icons[i];
                    if (u != null) {
                        float f3 = ap.starts[i];
                        float f4 = ap.ends[i];
                        // Each icon's scaled span is centred on the middle of its resting span
                        // plus its offset. Example: start 100, end 160, offset 5 and scale 1.5
                        // give centre 135 and half-length 45, so main-axis positions 90..180 hit.
                        float f5 = (f3 + f4) / 2.0F + ap.offsets[i];
                        float f6 = ap.scales[i];
                        float f7 = (f4 - f3) * f6 / 2.0F;
                        // Cross-axis bounds come from getItemCenter with the item's scale; the
                        // first icon in start order that contains the point wins.
                        if (!(a < f5 - f7) && !(a > f5 + f7) && !(cross < ap.getItemCenter(u, f6, true))
                                && !(cross > ap.getItemCenter(u, ap.scales[i], false))) {
                            return u;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reapplies icon configuration to every item whose parent is a DockGridLayout: pages whose
     * meta type is 1001 get the dock spec, every other page gets v. Items in other parents are
     * left alone.
     */
    public final void applyMagnifyToChildren(AnimationConfig v) {
        DockView q = this.dockView;
        // Without a dock, the given config serves dock pages too.
        AnimationConfig dockConfig = q == null ? v : DockView.buildDockSpec(q.getBubbleMode() == -1);
        for (Deletable item : itemFactory.getAllItems()) {
            if (item instanceof IconLabelView) {
                IconLabelView label = (IconLabelView) item;
                ViewParent parent = label.getParent();
                if (parent instanceof DockGridLayout) {
                    DockGridLayout page = (DockGridLayout) parent;
                    if (page.getPageMeta() != null && page.getPageMeta().type == 1001) {
                        DockView.bindDockItem(label, dockConfig, page.bubbleMode);
                        continue;
                    }
                    label.bindStyle(v, page);
                }
            } else if (item instanceof BadgeView && ((BadgeView) item).getParent() instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) ((BadgeView) item).getParent();
                ((BadgeView) item).applyConfig(page.getPageMeta() != null && page.getPageMeta().type == 1001 ? dockConfig : v, page);
            }
        }
    }

    /**
     * True only when the page view is neither in management nor dragging, edit mode is active and
     * loaded, and the touch state allows a change to state 10.
     */
    public final boolean canEnterPageManagement(LauncherView oc) {
        if (!oc.pageManagementMode && !oc.dragging) {
            PlayerScope d = ((BaseLauncherActivity) presenter).launcherHost.touchController.touchState;
            EditModeController controller = (EditModeController) d.editMode;
            if (controller.active && controller.loaded && d.canTransitionTo(10)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The update runs through WrappedTask on the main thread.
     */
    @Override
    public final void updateDockItem(int i, boolean z, TaskRunnable cm) {
        ThreadUtils.postMain(new WrappedTask(this, i, z, cm));
    }

    /**
     * Magnify scale of the given icon in the current session, or 1 when there is no dock, no
     * session or the view isn't one of its icons.
     */
    @Override
    public final float getViewScale(View view) {
        DockView q = this.dockView;
        if (q == null) {
            return 1.0F;
        }
        ScaleCarouselHelper ap = q.settleHelper;
        if (ap != null) {
            BadgeView[] icons = ap.items;
            float[] scales = ap.scales;
            if (ap.itemCount != 0 && icons != null && scales != null && view != null) {
                for (int i1 = 0; i1 < ap.itemCount; i1++) {
                    if (icons[i1] == view) {
                        return scales[i1];
                    }
                }
            }
        }
        return 1.0F;
    }

    /**
     * Both the services check and the consent check must pass; an exception during either counts
     * as unavailable.
     */
    public final boolean isAdsAvailable() {
        try {
            Context applicationContext = getContext().getApplicationContext();
            if (PlayServicesCheck.isPlayServicesAvailable(applicationContext) && AppController.getConsentInstance(applicationContext).canShowAds()) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

    /**
     * Cancels the running AnimatorSet and drops the tracker, so a later playLaunchAnimation starts
     * fresh and dispatchTouchEvent stops treating touches as cancelling.
     */
    public final void cancelLaunchAnimation() {
        RequestTracker z = this.launchAnimation;
        if (z != null) {
            AnimatorSet set = (AnimatorSet) z.animatorSet;
            if (set != null) {
                set.cancel();
                z.animatorSet = null;
            }
            z.running = false;
            this.launchAnimation = null;
        }
    }

    /** The page's dispatchTask: any open space is closed before the task runs (ActionRunnable6 4). */
    @Override
    public final void dispatchTask(TaskRunnable6 gu) {
        ThreadUtils.postMain(new ActionRunnable6(4, this, gu));
    }

    /**
     * A fling starting in the outer tenth of the width moves one page toward that edge. Example:
     * with width 1080, f below 108 goes back a page and f above 972 goes forward; other positions
     * do nothing.
     */
    @Override
    public final void onEdgeFling(float f, float f1) {
        if (f < getWidth() * 0.1F) {
            LauncherView p = this.pageView;
            int i = p.getCurrentPageIndex() - 1;
            // The tracker index is set before the snap, and its listener is called here directly
            // with that index.
            MatchCountUtil h = p.pageTracker;
            h.currentIndex = i;
            p.snapToPage(i, 320);
            ProgressListener listener = (ProgressListener) h.listener;
            if (listener != null) {
                listener.onIndexChanged(h.currentIndex);
            }
            // If the current index still differs from the requested one after snapToPage, the
            // gesture goes to dispatchPageSwipe as direction 1, with a synthetic fling of three
            // times the minimum fling velocity; the right edge does the same with direction 2 and
            // a negative velocity.
            if (i != p.getCurrentPageIndex()) {
                int i1 = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3;
                SimpleFling sa = new SimpleFling();
                sa.velocityX = i1;
                sa.velocityY = 0;
                dispatchPageSwipe(1, new LoadResult(-1, sa));
                return;
            }
        } else if (f > getWidth() * 0.9F) {
            LauncherView p = this.pageView;
            int i = p.getCurrentPageIndex() + 1;
            MatchCountUtil h = p.pageTracker;
            h.currentIndex = i;
            p.snapToPage(i, 320);
            ProgressListener listener = (ProgressListener) h.listener;
            if (listener != null) {
                listener.onIndexChanged(h.currentIndex);
            }
            if (i != p.getCurrentPageIndex()) {
                int i1 = -(ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 3);
                SimpleFling sa = new SimpleFling();
                sa.velocityX = i1;
                sa.velocityY = 0;
                dispatchPageSwipe(2, new LoadResult(-1, sa));
            }
        }
    }

    /**
     * Builds the rebuild notice from localized title, message and both button labels, with the
     * same PurgeTask given in two action slots and a DeferredRunnable between them.
     */
    public final NoticeViewConfig createRebuildNoticeDialog(RebuildCallback gu) {
        PurgeTask action = new PurgeTask(14, gu);
        NoticeContent content = new NoticeContent(getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_title),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_message),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_not_now),
                getContext().getString(com.lanravik.launcher.R.string.classic_v2_rebuild_notice_restore), action,
                new DeferredRunnable(this, 2), action, true);
        return new NoticeViewConfig(4, content, false, 280, 370, 48, 17, 0, 24, 30, 24, 22, 1879048192, false, null);
    }

    /**
     * Returns the home to its first page: the selection is cleared, page management closed with
     * edit mode restored, then the pages snap to 0 and the tracker's listener is told directly.
     */
    @Override
    public final void clearDockSelection() {
        if (this.pageView != null) {
            clearPageSelection();
            closePageManagement(0, true);
            LauncherView p = this.pageView;
            MatchCountUtil h = p.pageTracker;
            h.currentIndex = 0;
            p.snapToPage(0, 320);
            ProgressListener listener = (ProgressListener) h.listener;
            if (listener != null) {
                listener.onIndexChanged(h.currentIndex);
            }
        }
    }

    /**
     * Dock settings with itemCount overwritten by the dock layout's current page index, or 0
     * without a dock layout; layoutDock normalizes the result to get the dock's column count.
     */
    public final GridSpec2 createPageSize(ClassicSettings settings) {
        GridSpec2 spec = settings.toDockSettings();
        DockView q = this.dockView;
        int i = 0;
        if (q != null) {
            DockSpace space = q.dockLayout;
            if (space != null) {
                i = space.getCurrentPageIndex();
            }
        }
        spec.itemCount = i;
        return spec;
    }

    /**
     * Stops a running expand animation and sets the swipe controller's scale to the end value of
     * its current state; docks without edge bars are untouched.
     */
    @Override
    public final void resetDock() {
        DockView q = this.dockView;
        if (q != null) {
            SwipeHelper ro = q.swipeController;
            if (ro.hasEdgeBars()) {
                ValueAnimator animator = ro.animator;
                ro.animator = null;
                if (animator != null) {
                    animator.cancel();
                }
                // The scale of the state the dock is set to (collapsed 1, expanded the slot count).
                ro.scale = ro.expanded ? ro.getMaxCount() : 1.0F;
            }
        }
    }

    /**
     * Normalizes the dock settings with scrolling set from horizontal and bubble set from the
     * dock's expanded state, and returns visibleRows; layoutDock stores it as the dock's
     * blurLevel.
     */
    public final int getDockAnimationMode(ClassicSettings settings, boolean horizontal) {
        GridSpec2 spec = settings.toDockSettings();
        spec.scrollEnabled = horizontal;
        DockView q = this.dockView;
        spec.bubbleEnabled = q != null && q.swipeController.expanded;
        return GridUtils.normalizeConfig(spec).visibleRows;
    }

    /**
     * Starts a magnify session on the current dock page at (f, f1): records each visible child in
     * main-axis order, turns off clipping up the parent chain and animates the magnification in.
     * Returns false when there is no dock, the page isn't measured or it holds no visible
     * BadgeView.
     */
    @Override
    public final boolean handleDockTouch(float f, float f1) {
        DockView q = this.dockView;
        if (q != null) {
            ScaleCarouselHelper ap = q.settleHelper;
            if (ap == null) {
                ap = new ScaleCarouselHelper(q);
                q.settleHelper = ap;
            }
            CacheStore store = CacheStore.getInstance();
            String string = q.getContext()
                    .getString(com.lanravik.launcher.R.string.home_dock_magnify_scale_percent_classic);
            // Stored magnify percent, default 150, clamped to 110..200 and turned into a factor:
            // 250 gives 2.0, 90 gives 1.1, an unset value gives 1.5.
            float maxScale = Math.max(110, Math.min(200, ((Integer) store.getWithFallback(Integer.valueOf(150), string)).intValue())) / 100.0F;
            DockView dock = ap.host;
            // A session still holding items is reset before a new one is recorded.
            if (ap.itemCount > 0) {
                ap.reset();
            }
            DockGridLayout page = dock.getCurrentDockItem();
            ViewGroup group = page;
            if (group != null && group.getWidth() > 0 && group.getHeight() > 0) {
                int side;
                // Side 0 is a bottom dock, 2 right, 1 left. The helper's vertical flag is true
                // only for a bottom dock, whose items are laid out along x.
                if (dock.isBottomAligned()) {
                    side = 0;
                } else if (dock.isRightAligned()) {
                    side = 2;
                } else {
                    side = 1;
                }
                ap.labelGravity = side;
                ap.vertical = side == 0;
                int childCount = group.getChildCount();
                int iconCount = 0;
                int visibleCount = 0;
                // First pass: counts visible, measured children. The arrays are sized for all of
                // them, but a session is only built when at least one is a BadgeView.
                for (int i3 = 0; i3 < childCount; i3++) {
                    View childAt = group.getChildAt(i3);
                    if (childAt.getVisibility() == View.VISIBLE && childAt.getWidth() > 0 && childAt.getHeight() > 0) {
                        visibleCount++;
                        if (childAt instanceof BadgeView) {
                            iconCount++;
                        }
                    }
                }
                if (iconCount != 0) {
                    ap.items = new BadgeView[visibleCount];
                    ap.itemViews = new View[visibleCount];
                    ap.starts = new float[visibleCount];
                    ap.ends = new float[visibleCount];
                    ap.scales = new float[visibleCount];
                    ap.offsets = new float[visibleCount];
                    ap.pinned = new boolean[visibleCount];
                    ap.extents = new float[visibleCount];
                    ap.leftPositions = new int[visibleCount];
                    ap.lengths = new int[visibleCount];
                    ap.orders = new int[visibleCount];
                    ap.groupIds = new int[visibleCount];
                    ap.itemCount = visibleCount;
                    // Second pass: each child goes to its insertion-sorted slot by start position;
                    // placed counts the filled slots, so only slots below it are shifted.
                    int i3 = 0;
                    int placed = 0;
                    while (true) {
                        BadgeView u = null;
                        if (i3 >= childCount) {
                            break;
                        }
                        View childAt = group.getChildAt(i3);
                        if (childAt.getVisibility() == View.VISIBLE && childAt.getWidth() > 0 && childAt.getHeight() > 0) {
                            if (childAt instanceof BadgeView) {
                                u = (BadgeView) childAt;
                            }
                            boolean horizontal = ap.vertical;
                            float start;
                            // Non-icon children take their full extent on the main axis. An icon
                            // on a bottom dock starts where its centred icon starts: cell left
                            // 200, width 120 and icon size 96 give start 212 and end 308; on a
                            // side dock it starts below its top padding.
                            if (u == null) {
                                start = horizontal ? childAt.getLeft() : childAt.getTop();
                            } else if (horizontal) {
                                start = childAt.getLeft() + (childAt.getWidth() - ScaleCarouselHelper.iconSize(u)) / 2.0F;
                            } else {
                                int top = childAt.getTop();
                                start = u.getPaddingTop() + top;
                            }
                            float length = u == null ? ap.vertical ? childAt.getWidth() : childAt.getHeight() : ScaleCarouselHelper.iconSize(u);
                            // insertion sort by start position
                            int i6;
                            for (i6 = placed; i6 > 0; i6--) {
                                float[] starts = ap.starts;
                                int i7 = i6 - 1;
                                float previous = starts[i7];
                                // Equal starts stop the shift, so children with the same start
                                // keep their child order.
                                if (!(previous > start)) {
                                    break;
                                }
                                starts[i6] = previous;
                                float[] ends = ap.ends;
                                ends[i6] = ends[i7];
                                BadgeView[] icons = ap.items;
                                icons[i6] = icons[i7];
                                View[] views = ap.itemViews;
                                views[i6] = views[i7];
                                boolean[] spacers = ap.pinned;
                                spacers[i6] = spacers[i7];
                                float[] labelOffsets = ap.extents;
                                labelOffsets[i6] = labelOffsets[i7];
                                int[] lefts = ap.leftPositions;
                                lefts[i6] = lefts[i7];
                                int[] tops = ap.lengths;
                                tops[i6] = tops[i7];
                                int[] widths = ap.orders;
                                widths[i6] = widths[i7];
                                int[] heights = ap.groupIds;
                                heights[i6] = heights[i7];
                            }
                            ap.starts[i6] = start;
                            ap.ends[i6] = start + length;
                            ap.items[i6] = u;
                            ap.itemViews[i6] = childAt;
                            // Non-icon children are pinned: they hold space but have no icon to
                            // scale.
                            ap.pinned[i6] = u == null;
                            float[] labelOffsets = ap.extents;
                            float labelOffset;
                            // Label offset for icons: on a bottom dock it is the icon's bottom
                            // measured from the view's middle; on a side dock it is half the icon
                            // size, negated for side 1.
                            if (u == null) {
                                labelOffset = 0.0F;
                            } else {
                                float size = ScaleCarouselHelper.iconSize(u);
                                if (ap.vertical) {
                                    labelOffset = u.getPaddingTop() + size - u.getHeight() / 2.0F;
                                } else {
                                    labelOffset = size / 2.0F;
                                    if (ap.labelGravity == 1) {
                                        labelOffset = -labelOffset;
                                    }
                                }
                            }
                            labelOffsets[i6] = labelOffset;
                            // These resting bounds are what updateDockMagnify compares to decide
                            // whether the session still holds.
                            ap.leftPositions[i6] = childAt.getLeft();
                            ap.lengths[i6] = childAt.getTop();
                            ap.orders[i6] = childAt.getWidth();
                            ap.groupIds[i6] = childAt.getHeight();
                            placed++;
                            // Each icon is told that this helper owns its scale.
                            if (u != null) {
                                u.setScaleOwner(ap);
                            }
                        }
                        i3++;
                    }
                    // Page and item count are stored after the loop; updateDockMagnify requires
                    // this page to still be the current one.
                    ap.snapHelper = page;
                    ap.itemCount = visibleCount;
                    // Clamped again to 1.1..2.0, a range the earlier 110..200 clamp already gives.
                    ap.spread = Math.max(1.1F, Math.min(2.0F, maxScale));
                    ActivityHost host = dock.host;
                    LabelRenderer renderer;
                    // The floating label renderer is used only when the host has a workspace and
                    // the dock label magnify setting, default true, is on; otherwise the field is
                    // null.
                    if (host != null && ((BaseLauncherActivity) host).getWorkspace() != null
                            && Boolean.TRUE.equals(CacheStore.getInstance().getWithFallback(Boolean.TRUE,
                            dock.getContext().getString(com.lanravik.launcher.R.string.home_dock_magnify_label_classic)))) {
                        renderer = ((BaseLauncherActivity) host).getWorkspace().getLabelRenderer();
                    } else {
                        renderer = null;
                    }
                    ap.labelRenderer = renderer;
                    // disable clipping up the parent chain so magnified icons can overflow
                    ViewGroup previousGroup = null;
                    ViewGroup parentGroup;
                    // Each clipping ancestor is recorded in clippedParents before its clipping is
                    // turned off, together with its non-GONE children other than the one the walk
                    // came from. The walk stops at the first ancestor that doesn't clip, or at the
                    // top of the view tree.
                    for (; group != null && group.getClipChildren(); group = parentGroup) {
                        ap.clippedParents.add(new ViewGroupClipState(group));
                        for (int i6 = 0; i6 < group.getChildCount(); i6++) {
                            View childAt = group.getChildAt(i6);
                            if (childAt != previousGroup && childAt.getVisibility() != View.GONE) {
                                ap.clippedViews.add(new ClipBounds(childAt));
                            }
                        }
                        group.setClipChildren(false);
                        group.setClipToPadding(false);
                        ViewParent parent = group.getParent();
                        parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                        previousGroup = group;
                    }
                    // Focus starts at the touch point with fraction 0; items are laid out once,
                    // then animated to full magnification over 200 ms.
                    ap.focusPosition = ap.mainAxisOffset(f, f1);
                    ap.focusFraction = 0.0F;
                    ap.layoutItems(false);
                    ap.animateTo(1.0F, 200L, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens page management at page i, or at the current page when i is negative. z and z1 are the
     * edit mode's active and loaded flags before any change, and together they set
     * fullEditModeActive.
     */
    public final void showPageManagement(int i, boolean z, boolean z1) {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        // Nothing happens without a page view or when management is already open.
        if (p != null && !p.pageManagementMode) {
            boolean allowed = canEnterPageManagement(p);
            ActivityHost host = this.presenter;
            if (!allowed) {
                return;
            }
            PlayerScope d = ((BaseLauncherActivity) host).launcherHost.touchController.touchState;
            fullEditModeActive = z && z1;
            DockView q = this.dockView;
            // The dock's alpha and visibility are saved before its 380 ms fade; the flag keeps a
            // second call from saving the faded values.
            if (q != null && !dockFadedOut) {
                q.swipeController.reset();
                savedDockAlpha = this.dockView.getAlpha();
                savedDockVisibility = this.dockView.getVisibility();
                dockFadedOut = true;
                fadeOutView(this.dockView, 380L, new ClassicHomeViewTask(this, 16));
            }
            View t = this.indicator;
            // The indicator is made non-clickable before a shorter 180 ms fade, with its previous
            // clickable state saved for restoreIndicator.
            if (t != null && !indicatorFadedOut) {
                savedIndicatorAlpha = t.getAlpha();
                savedIndicatorVisibility = this.indicator.getVisibility();
                savedIndicatorClickable = this.indicator.isClickable();
                indicatorFadedOut = true;
                indicatorTouchActive = false;
                this.indicator.setClickable(false);
                fadeOutView(this.indicator, 180L, new ClassicHomeViewTask(this, 17));
            }
            // With edit mode loaded, an overlay change is dispatched through the window manager
            // before the pages enter management.
            EditModeController controller = (EditModeController) d.editMode;
            if (controller.loaded) {
                ((LocalWindowManager) ((LauncherHost) (BaseActivity) controller.key).getLauncherModel().windowManager)
                        .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(8, null)));
            }
            pageManagementShown = true;
            if (i >= 0) {
                p.enterPageManagement(i);
            } else {
                p.enterPageManagement(p.getCurrentPageIndex());
            }
            // May start a banner request now that management mode is on.
            updateBannerAd();
        }
    }

    /**
     * True when page management was open and is now closing; false after the cleanup that runs
     * when it wasn't.
     */
    @Override
    public final boolean isDockFull() {
        if (closePageManagement(-1, true)) {
            return true;
        }
        return false;
    }

    /**
     * Opens page management, entering edit mode first when needed, and returns whether management
     * shows afterwards. If management doesn't open and edit mode was begun here, edit mode is
     * ended again and the management flags are cleared.
     */
    public final boolean toggleEditMode() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p == null) {
            return false;
        }
        if (p.pageManagementMode) {
            return true;
        }
        int currentPageIndex = p.getCurrentPageIndex();
        PlayerScope d = ((BaseLauncherActivity) presenter).launcherHost.touchController.touchState;
        EditModeController controller = (EditModeController) d.editMode;
        boolean active = controller.active;
        boolean expanded = controller.loaded;
        // Recorded before any change: true means this call began edit mode, and closing management
        // should end it.
        startedEditMode = !active;
        if (!active) {
            controller.beginEditMode();
            // The touch state's mode is 10 while this edit mode runs and goes back to 0 when it is
            // ended below or in restoreEditModeAfterManagement.
            d.mode = 10;
        } else if (!expanded) {
            controller.startEditMode();
        }
        showPageManagement(currentPageIndex, active, expanded);
        boolean shown = p.pageManagementMode;
        if (!shown && startedEditMode) {
            EditModeController current = (EditModeController) d.editMode;
            if (current.active) {
                current.endEditMode();
                d.mode = 0;
                pageManagementShown = false;
                fullEditModeActive = false;
                startedEditMode = false;
            }
        }
        return shown;
    }

    /**
     * With startedEditMode false, closing won't end edit mode; the session counts as full edit
     * mode exactly when edit mode is loaded.
     */
    public final void openPageManagement() {
        startedEditMode = false;
        showPageManagement(-1, true, ((EditModeController) ((BaseLauncherActivity) presenter).launcherHost.touchController.touchState.editMode).loaded);
    }

    /**
     * Puts edit mode back after management closes. With z false only the flags are cleared. With z
     * true and edit mode active: if management began edit mode, it is ended and the mode set to 0;
     * otherwise full edit mode dispatches an overlay event, and partial edit mode is stopped.
     */
    public final void restoreEditModeAfterManagement(boolean z) {
        if (!pageManagementShown) {
            return;
        }
        PlayerScope d = ((BaseLauncherActivity) presenter).launcherHost.touchController.touchState;
        // The three outcomes are computed before any flag is cleared, since each depends on
        // startedEditMode and fullEditModeActive.
        boolean exitEditMode = z && startedEditMode && ((EditModeController) d.editMode).active;
        boolean notifyFullMode = z && !startedEditMode && ((EditModeController) d.editMode).active && fullEditModeActive;
        boolean collapse = z && !startedEditMode && ((EditModeController) d.editMode).active && !fullEditModeActive;
        pageManagementShown = false;
        if (exitEditMode) {
            ((EditModeController) d.editMode).endEditMode();
            d.mode = 0;
        } else if (notifyFullMode) {
            ((LocalWindowManager) ((LauncherHost) (BaseActivity) ((EditModeController) d.editMode).key).getLauncherModel().windowManager)
                    .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(9, null)));
        } else if (collapse) {
            ((EditModeController) d.editMode).stopEditMode();
        }
        pageManagementShown = false;
        fullEditModeActive = false;
        startedEditMode = false;
    }

    /**
     * A dock without edge bars is reset; one with edge bars reapplies its current expanded state.
     */
    @Override
    public final void onDockAttached() {
        DockView q = this.dockView;
        if (q != null) {
            SwipeHelper ro = q.swipeController;
            if (!ro.hasEdgeBars()) {
                ro.reset();
                return;
            }
            ro.setExpanded(ro.expanded, false);
        }
    }

    /**
     * After the base handling, a page added or a payload updated while management is open
     * refreshes the banner.
     */
    @Override
    public final void addDockItem(LoadResult ei) {
        super.addDockItem(ei);
        int type = ei.type;
        if ((type == DockItemKind.ITEM_ADDED || type == DockItemKind.PAYLOAD_UPDATED) && isPageManagementActive()) {
            updateBannerAd();
        }
    }

    /**
     * Closes page management and returns true; when it wasn't open, only clears the banner, dock,
     * indicator and edit-mode state and returns false. i is the page to land on, a negative value
     * meaning the page selected in management; z lets edit mode be restored.
     */
    public final boolean closePageManagement(int i, boolean z) {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null && p.pageManagementMode) {
            PlayerScope d = ((BaseLauncherActivity) presenter).launcherHost.touchController.touchState;
            int selected = i < 0 ? p.getPageManagementSelectedIndex() : i;
            // Edit mode is kept when it is active and wasn't begun for management; startedEditMode
            // is copied now for PagerScrollTask.
            boolean keepEditMode = ((EditModeController) d.editMode).active && !startedEditMode;
            boolean started = startedEditMode;
            removeBanner();
            if (this.dockView != null && dockFadedOut) {
                int visibility = getDockRestoreVisibility();
                View q = this.dockView;
                // A dock that won't be VISIBLE gets its saved alpha and target visibility at once;
                // a dock becoming VISIBLE fades in to full alpha over 380 ms.
                if (visibility != 0) {
                    q.animate().cancel();
                    this.dockView.animate().setListener(null);
                    this.dockView.setAlpha(savedDockAlpha);
                    this.dockView.setVisibility(visibility);
                } else {
                    showView(q, 0, 1.0F, 380L);
                }
            }
            p.exitPageManagement(selected, keepEditMode, new PagerScrollTask(this, selected, p, started, z));
            indicatorTouchActive = false;
            return true;
        }
        // Not in management: the same cleanup runs directly, each step doing nothing when its
        // state is already clear.
        removeBanner();
        restoreDock();
        restoreIndicator();
        restoreEditModeAfterManagement(z);
        indicatorTouchActive = false;
        return false;
    }

    /**
     * While the launch animation runs, any touch cancels it and is consumed. A touch is also
     * consumed when the touch state can't move to state 9 and the scroll state reports an active
     * state.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        RequestTracker z = this.launchAnimation;
        if (z != null && z.running) {
            cancelLaunchAnimation();
            return true;
        }
        LauncherTouchController h = ((BaseLauncherActivity) presenter).launcherHost.touchController;
        if (h != null && !h.touchState.canTransitionTo(9) && ((RewardRequest) h.dispatchStates.scrollState).hasActiveState()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final int getDockItemCount() {
        return 0;
    }

    @Override
    public final void onIndexChanged(int i) {
        SearchDotsIndicator t = this.indicator;
        if (t != null) {
            t.onIndexChanged(i);
        }
    }

    /**
     * Drops the grid-size preview that canDockItem set up on the page view.
     */
    @Override
    public final void onDockRefresh() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null) {
            p.releaseMainPage();
        }
    }

    /**
     * Previews a grid of vo.position columns by vo.length rows on the current home page: the grid
     * axes are resized and items re-placed. Asking for the page's size from when the preview began
     * releases the preview. Returns false only without a page view or when the current page isn't
     * a DockGridLayout.
     */
    @Override
    public final boolean canDockItem(GuidePosition vo) {
        int columns = vo.position;
        int rows = vo.length;
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null) {
            ThreadUtils.assertMainThread();
            View currentPageSafely = p.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) currentPageSafely;
                // A new page ends the previous preview and records this page's own grid as the
                // size to compare against.
                if (p.currentPage != page) {
                    p.releaseMainPage();
                    p.currentPage = page;
                    p.pendingSize = new GuidePosition(page.getGridCol(), page.getGridRow(), 10);
                }
                GuidePosition original = p.pendingSize;
                if (original != null && original.length == rows && original.position == columns) {
                    p.releaseMainPage();
                    return true;
                }
                // Zero or negative sizes change nothing but still report true.
                if (rows > 0 && columns > 0) {
                    // collectChildLayouts runs before the grid is resized, so positions and spans
                    // come from the layout as it was. The identity map is created on first use.
                    if (page.childLayouts != null) {
                        page.collectChildLayouts();
                    } else {
                        page.childLayouts = new IdentityHashMap<>();
                        page.collectChildLayouts();
                    }
                    GridAxis rowAxis = page.rowAxis;
                    // The axes are changed only when they differ from the request.
                    if (rowAxis.count != rows || page.columnAxis.count != columns) {
                        page.columnAxis.count = columns;
                        rowAxis.count = rows;
                        page.recomputeFromSize();
                        page.requestLayout();
                    }
                    int[] dimensions = new int[2];
                    dimensions[1] = columns;
                    dimensions[0] = rows;
                    // Occupancy grid indexed [row][column] for the new size, filled in child
                    // order.
                    boolean[][] occupied = (boolean[][]) Array.newInstance(boolean.class, dimensions);
                    ArrayList list = new ArrayList<>();
                    int childCount = page.getChildCount();
                    for (int i1 = 0; i1 < childCount; i1++) {
                        View childAt = page.getChildAt(i1);
                        IdentityHashMap snapshots = page.childLayouts;
                        GridCellSnapshot snapshot;
                        if (snapshots == null) {
                            snapshot = null;
                        } else {
                            snapshot = (GridCellSnapshot) snapshots.get(childAt);
                        }
                        // Children without a snapshot, or not Deletable, aren't placed and keep
                        // their layout.
                        if (snapshot != null && childAt instanceof Deletable) {
                            Deletable item = (Deletable) childAt;
                            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                            if (layoutParams instanceof GridLayoutParams) {
                                GridLayoutParams params = (GridLayoutParams) layoutParams;
                                // Widget-type grid cells are clamped into the new grid; other
                                // items keep their own span, at least 1. Spans come from the
                                // item's metadata, falling back to the snapshot when 0 or less.
                                // Example: a widget spanning 4 columns in a 3-column grid gets
                                // width 3.
                                boolean resizable = item instanceof GridCellView && BackupRestoreUtils.isWidgetType(item.getMetaData().itemType);
                                Point point = new Point(snapshot.column, snapshot.row);
                                int spanX = (int) item.getMetaData().spanH;
                                if (spanX <= 0) {
                                    spanX = snapshot.columnSpan;
                                }
                                int spanY = (int) item.getMetaData().spanV;
                                if (spanY <= 0) {
                                    spanY = snapshot.rowSpan;
                                }
                                int clampedX = ClampUtils.clamp(spanX, 1, columns);
                                int clampedY = ClampUtils.clamp(spanY, 1, rows);
                                int width = resizable ? clampedX : Math.max(1, spanX);
                                int height = resizable ? clampedY : Math.max(1, spanY);
                                int x = point.x;
                                int y = point.y;
                                ChildPlacement candidate = new ChildPlacement(item.getView(), params, snapshot, x, y, width, height, clampedX, clampedY);
                                // Items whose snapshot spot is still free keep it; the rest wait
                                // for the second pass, so earlier children win overlaps.
                                if (AlignGridContainer.isAreaFree(occupied, x, y, width, height)) {
                                    AlignGridContainer.placeChild(occupied, candidate, x, y, width, height);
                                } else {
                                    list.add(candidate);
                                }
                            }
                        }
                    }
                    // place items that no longer fit at the nearest free cell
                    for (ChildPlacement candidate : (ArrayList<ChildPlacement>) list) {
                        // Second pass: each waiting item goes to the free area nearest its
                        // snapshot origin by squared distance, ties going to the lowest row-major
                        // index. Example: origin (3, 0), span 1 × 1 in a 3-column grid with (2, 0)
                        // free gives distance 1, beating (2, 1) at 2.
                        int originX = candidate.originX;
                        int originY = candidate.originY;
                        int spanX = candidate.spanX;
                        int spanY = candidate.spanY;
                        Point point;
                        if (spanX > 0 && spanY > 0) {
                            // Spans larger than the grid leave the loops empty, so such items find
                            // no spot.
                            int rowCount = occupied.length;
                            int columnCount = occupied[0].length;
                            long best = Long.MAX_VALUE;
                            int bestIndex = Integer.MAX_VALUE;
                            point = null;
                            for (int row = 0; row <= rowCount - spanY; row++) {
                                for (int column = 0; column <= columnCount - spanX; column++) {
                                    if (AlignGridContainer.isAreaFree(occupied, column, row, spanX, spanY)) {
                                        long dy = row - originY;
                                        long dx = column - originX;
                                        long distance = dx * dx + dy * dy;
                                        int index = row * columnCount + column;
                                        if (distance < best || distance == best && index < bestIndex) {
                                            point = new Point(column, row);
                                            bestIndex = index;
                                            best = distance;
                                        }
                                    }
                                }
                            }
                        } else {
                            point = null;
                        }
                        // An item with no spot is hidden: its params are marked not visible and
                        // the view set GONE.
                        if (point == null) {
                            GridLayoutParams params = candidate.params;
                            params.visible = false;
                            View view = candidate.view;
                            view.setLayoutParams(params);
                            view.setVisibility(View.GONE);
                        } else {
                            AlignGridContainer.placeChild(occupied, candidate, point.x, point.y, candidate.spanX, candidate.spanY);
                        }
                    }
                    // One layout request follows all placements.
                    page.requestLayout();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the dock back at once after page management without animating: full alpha when it
     * should be VISIBLE, otherwise the saved alpha with the restore visibility.
     */
    public final void restoreDock() {
        View q = this.dockView;
        if (q != null && dockFadedOut) {
            q.animate().cancel();
            this.dockView.animate().setListener(null);
            int visibility = getDockRestoreVisibility();
            View dock = this.dockView;
            if (visibility == 0) {
                dock.setVisibility(View.VISIBLE);
                this.dockView.setAlpha(1.0F);
            } else {
                dock.setAlpha(savedDockAlpha);
                this.dockView.setVisibility(visibility);
            }
            dockFadedOut = false;
        }
    }

    /**
     * Counts as scrolling while the scroller runs or the page view reports it hasn't settled.
     */
    @Override
    public final boolean isScrolling() {
        return !pageView.scroller.isFinished() || !pageView.isScrollSettled();
    }

    /**
     * Locks the dock to the edit state, closes page management when edit mode ends and updates the
     * indicator. startedEditMode is read first because closing management clears it; when set, the
     * page and dock views don't receive the change.
     */
    @Override
    public final void onEditModeChanged(boolean u) {
        boolean started = startedEditMode;
        super.setDockLocked(u);
        if (!u) {
            closePageManagement(-1, false);
        }
        this.editMode = u;
        SearchDotsIndicator t = this.indicator;
        if (t != null) {
            t.animateVisibility(u, true);
            updateIndicatorClickable();
        }
        if (started) {
            return;
        }
        pageView.onResult(u);
        dockView.onResult(u);
    }

    /**
     * Previews an icon size of i percent on the current home page, with z as the label visibility.
     * The config at the start of a preview is the baseline; a request matching it within 0.0001
     * releases the preview, anything else rebinds every IconLabelView on the page. Returns false
     * only without a page view or DockGridLayout page.
     */
    @Override
    public final boolean removeDockItemAt(int i, boolean z) {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        int i1 = 0;
        if (p != null) {
            AnimationConfig x = this.iconConfig;
            if (x == null) {
                x = createDefaultMagnifyConfig();
            }
            AnimationConfig v = createMagnifyConfig(i, z);
            ThreadUtils.assertMainThread();
            View currentPageSafely = p.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) currentPageSafely;
                if (p.overlayPage != page) {
                    p.releaseOverlay();
                    p.overlayPage = page;
                    p.overlayState = x;
                }
                if (v.isClamped == x.isClamped && Math.abs(v.stiffness - x.stiffness) < 0.0001F
                        && Math.abs(v.dampingRatio - x.dampingRatio) < 0.0001F) {
                    p.releaseOverlay();
                    return true;
                }
                int childCount = page.getChildCount();
                for (; i1 < childCount; i1++) {
                    View childAt = page.getChildAt(i1);
                    if (childAt instanceof IconLabelView) {
                        ((IconLabelView) childAt).bindStyle(v, null);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Previews label style s on the current page's BadgeViews. A style equal to the icon pack's
     * current label releases the preview and returns true; false only without a page view or
     * DockGridLayout page.
     */
    @Override
    public final boolean hasDockItemNamed(String s) {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        int i = 0;
        if (p != null) {
            String current = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class).getCurrentLabel(true);
            ThreadUtils.assertMainThread();
            View currentPageSafely = p.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) currentPageSafely;
                if (p.shadowPage != page) {
                    p.releaseShadows();
                    p.shadowPage = page;
                }
                if (TextUtils.equals(s, current)) {
                    p.releaseShadows();
                    return true;
                }
                int childCount = page.getChildCount();
                for (; i < childCount; i++) {
                    View childAt = page.getChildAt(i);
                    if (childAt instanceof BadgeView) {
                        ((BadgeView) childAt).setLabelStyle(s);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Tears down the banner: flags cleared, the ad view destroyed, and the container emptied,
     * hidden, removed without a layout request and dropped. With nothing shown only the flags
     * change.
     */
    public final void removeBanner() {
        bannerTouchActive = false;
        bannerLoading = false;
        AdView view = bannerAdView;
        bannerAdView = null;
        if (view != null) {
            destroyAdView(view);
        }
        ViewGroup group = bannerContainer;
        if (group != null) {
            group.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
            if (bannerContainer.getParent() != null) {
                removeViewInLayout(bannerContainer);
            }
            bannerContainer = null;
        }
    }

    /**
     * Page scroll progress f updates the wallpaper offset; when zoom is supported and the
     * wallpaper's worker handler exists, f is also sent to that handler.
     */
    @Override
    public final void onValueChanged(float f) {
        WallpaperDelegate wallpaper = (WallpaperDelegate) ((BaseLauncherActivity) presenter).getLauncherModel().wallpaper;
        boolean enabled = WallpaperDelegate.isZoomSupported();
        WallpaperLock.updateOffset(wallpaper.getScreenWidth(), f);
        if (enabled) {
            Handler handler = wallpaper.workerHandler;
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = f;
                wallpaper.workerHandler.sendMessage(message);
                return;
            }
        }
    }

    /**
     * Searches the dock by name first, then the current page when it is a PageContent; the page is
     * searched only when a dock exists.
     */
    @Override
    public final View findViewByTag(String s) {
        DockView q = this.dockView;
        if (q != null) {
            View view = q.findViewByName(s);
            if (view != null) {
                return view;
            }
            LauncherView p = this.pageView;
            if (p != null) {
                View currentPageSafely = p.getCurrentPageSafely();
                if (currentPageSafely instanceof PageContent) {
                    return ((PageContent) currentPageSafely).findViewByTag(s);
                }
            }
        }
        return null;
    }

    /**
     * Badge preview: a style and size equal to the icon pack's current values release the preview;
     * otherwise each BadgeView on the current page gets style s, size i and the apps result.
     */
    @Override
    public final boolean replaceDockItemLabel(int i, String s) {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        int i1 = 0;
        if (p != null) {
            IconPackManager query = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
            String current = query.getCurrentBadge(true);
            int size = query.getCurrentBadgeSize(true);
            AppsResult apps = getAppsResult();
            ThreadUtils.assertMainThread();
            View currentPageSafely = p.getCurrentPageSafely();
            if (currentPageSafely instanceof DockGridLayout) {
                DockGridLayout page = (DockGridLayout) currentPageSafely;
                if (p.clipPage != page) {
                    p.releaseClipPage();
                    p.clipPage = page;
                }
                if (TextUtils.equals(s, current) && i == size) {
                    p.releaseClipPage();
                    return true;
                }
                int childCount = page.getChildCount();
                for (; i1 < childCount; i1++) {
                    View childAt = page.getChildAt(i1);
                    if (childAt instanceof BadgeView) {
                        ((BadgeView) childAt).setBadgeStyle(s, i, apps);
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemsChanged(List list) {
        LauncherView p = this.pageView;
        p.inflateMorePages(p.getCurrentPageIndex(), list, null);
    }

    /**
     * Main thread only; an empty list or a null page view does nothing.
     */
    @Override
    public final void applyItems(ArrayList list) {
        ThreadUtils.assertMainThread();
        if (!list.isEmpty()) {
            LauncherView p = this.pageView;
            if (p != null) {
                p.inflateMorePages(p.getCurrentPageIndex(), list, null);
            }
        }
    }

    public final boolean isPageManagementActive() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        return p != null && p.pageManagementMode;
    }

    /**
     * Completes a page removal: a failed remove is reported as a warning, and the selection moves
     * to pageIndexAfterRemoval when management is still open.
     */
    @Override
    public final void onTargetChanged(LauncherItemEntity mt) {
        if (((BaseSpace) pageAdapter.primary).removePage(mt) == null) {
            ErrorReporter.warn("remove page failed.");
        }
        removingPage = false;
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null && p.pageManagementMode) {
            p.selectManagedPage(pageIndexAfterRemoval);
        }
        pageIndexAfterRemoval = -1;
    }

    /**
     * Forwards the state to the indicator and stores it in the wallpaper as zoomSteps and as a
     * zoom share.
     */
    @Override
    public final void onStateChanged(int h) {
        SearchDotsIndicator t = this.indicator;
        if (t != null) {
            t.onStateChanged(h);
        }
        WallpaperDelegate wallpaper = (WallpaperDelegate) ((BaseLauncherActivity) presenter).getLauncherModel().wallpaper;
        wallpaper.zoomSteps = h;
        // The share of the wallpaper's offset range in use is state × 0.1, clamped to 0.1..1.
        // Examples: 0 gives 0.1, 5 gives 0.5, 12 gives 1.
        wallpaper.zoom = ClampUtils.clamp(h * 0.1F, 0.1F, 1.0F);
        wallpaper.getScreenWidth();
        WallpaperDelegate.isZoomSupported();
    }

    /**
     * Ends the icon-size preview that removeDockItemAt set up.
     */
    @Override
    public final void refreshDockLayout() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null) {
            p.releaseOverlay();
        }
    }

    /**
     * Places the banner full width at bottom centre (gravity 81 is BOTTOM | CENTER_HORIZONTAL)
     * above its siblings. The bottom margin is at least 8 dp and covers the bottom inset: at
     * density 2.75, 8 dp is 22 px, so an inset of 66 gives 66 and an inset of 0 gives 22.
     */
    public final void layoutAdBanner() {
        View view = bannerContainer;
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params;
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) layoutParams;
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        params.width = -1;
        params.height = -2;
        params.gravity = 81;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = Math.max(AppUtils5.dpToPx(8.0F), presenter.insets.bottom);
        bannerContainer.setLayoutParams(params);
        bannerContainer.bringToFront();
    }

    /**
     * Ends the label preview that hasDockItemNamed set up.
     */
    @Override
    public final void onDockStateChanged() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null) {
            p.releaseShadows();
        }
    }

    @Override
    public final boolean isWorkspaceLauncher() {
        return true;
    }

    /**
     * Visits the pages of containers of type 201 through ConsumerAction, then stamps the dock
     * layout with the clamped dock form.
     */
    public final void reloadDockPages() {
        forEachContainerPage(201, new ConsumerAction(0, this));
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
        DockView q = this.dockView;
        int i = AppHelpers.clampMode((Integer) settings.dockForm.getValue());
        DockSpace space = q.dockLayout;
        if (space != null) {
            space.pageType = i;
        }
    }

    /**
     * Appends a new page at the end of the pages container, at an index equal to its current page
     * count, and binds shortcut items into it.
     */
    @Override
    public final DockGridLayout createAnimator(LauncherItemEntity mt) {
        TaskDispatcher2 adapter = pageAdapter;
        BaseSpace container = (BaseSpace) adapter.primary;
        DockGridLayout page = container.createPage(mt, 1, container.getPageCount(), -1);
        adapter.bindShortcutItems(page, null, null);
        return page;
    }

    /**
     * Ends the badge preview that replaceDockItemLabel set up.
     */
    @Override
    public final void dismissDock() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null) {
            p.releaseClipPage();
        }
    }

    /**
     * Requests the ad for units[i] into layout. An index outside the array, a failed AdView
     * construction or a failed request all end in removeBanner. BannerAdLoadListener receives the
     * whole unit list and index along with the view and size.
     */
    public final void buildBannerAd(FrameLayout layout, AdSize size, AdSlot[] units, int i) {
        if (i >= 0 && i < units.length) {
            AdSlot unit = units[i];
            AdView view;
            try {
                view = new AdView(getContext());
            } catch (RuntimeException e) {
                removeBanner();
                return;
            }
            bannerAdView = view;
            bannerLoading = true;
            view.resize(size);
            BannerAdLoadListener listener = new BannerAdLoadListener(this, view, unit, layout, i, units, size);
            layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            try {
                view.loadAd(new BannerAdRequest.Builder(unit.adUnitId, size).build(), listener);
                return;
            } catch (RuntimeException e) {
                // The fields are cleared only when they still refer to this view, since
                // removeBanner may already have replaced them.
                if (bannerAdView == view) {
                    bannerAdView = null;
                    bannerLoading = false;
                }
                destroyAdView(view);
                removeBanner();
                return;
            }
        }
        removeBanner();
    }

    /**
     * A disabled dock gives GONE. Otherwise a saved GONE becomes VISIBLE and other saved values
     * are kept: a saved INVISIBLE stays INVISIBLE.
     */
    public final int getDockRestoreVisibility() {
        if (!(Boolean) ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class).dockEnabled.getValue()) {
            return 8;
        }
        int i = savedDockVisibility;
        return i == 8 ? 0 : i;
    }

    @Override
    public final HostedTask getDockModel() {
        return new ShortcutTask(0, presenter);
    }

    /**
     * Plays the home entry animation: visible items on the current page, the dock and the
     * indicator scale from scale down to 1 and fade in, starting later the farther they are from
     * the page view's centre. The view is made VISIBLE on every path.
     */
    public final void playLaunchAnimation() {
        int scalePercent = 150;
        Integer defaultValue = 150;
        RequestTracker z = this.launchAnimation;
        // A run already in progress is left alone.
        if (z != null && z.running) {
            setVisibility(View.VISIBLE);
            return;
        }
        if (pageView != null && dockView != null) {
            cancelLaunchAnimation();
            CacheStore store = CacheStore.getInstance();
            String string = getContext()
                    .getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_enabled);
            // Turned off by the enable setting, default true.
            if (!(Boolean) store.getWithFallback(Boolean.TRUE, string)) {
                setVisibility(View.VISIBLE);
                return;
            }
            LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
            boolean runtimeEnabled = FeatureFlagHelper.isFeatureEnabled(getContext(), "classic_unlock_animation_runtime");
            int duration = 600;
            int delay;
            // Defaults are scale 150 percent, delay 150 ms and duration 600 ms. When the runtime
            // feature flag is on, or prefs exist and the unlock-animation window is active, the
            // three are read from settings with the same defaults.
            if (!runtimeEnabled && (prefs == null || !LauncherPrefs.isClassicUnlockAnimationActive(System.currentTimeMillis()))) {
                delay = 150;
            } else {
                scalePercent = (Integer) CacheStore.getInstance()
                        .getWithFallback(defaultValue,
                        getContext().getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_scale));
                delay = (Integer) CacheStore.getInstance()
                        .getWithFallback(defaultValue,
                        getContext().getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_delay));
                CacheStore durationStore = CacheStore.getInstance();
                String durationKey = getContext()
                        .getString(com.lanravik.launcher.R.string.config_classic_first_launch_anim_duration);
                duration = (Integer) durationStore.getWithFallback(600, durationKey);
            }
            float scale = scalePercent / 100.0F;
            long maxDelay = delay;
            long animDuration = duration;
            ArrayList list = new ArrayList<>();
            // Only visible direct children of the current page take part, plus the dock and
            // indicator when visible; with none, the view is only shown.
            View currentPageSafely = pageView.getCurrentPageSafely();
            if (currentPageSafely instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) currentPageSafely;
                for (int i3 = 0; i3 < group.getChildCount(); i3++) {
                    View childAt = group.getChildAt(i3);
                    if (childAt.getVisibility() == View.VISIBLE) {
                        list.add(childAt);
                    }
                }
            }
            if (dockView.getVisibility() == View.VISIBLE) {
                list.add(dockView);
            }
            View t = this.indicator;
            if (t != null && t.getVisibility() == View.VISIBLE) {
                list.add(this.indicator);
            }
            if (list.isEmpty()) {
                setVisibility(View.VISIBLE);
                return;
            }
            // Screen centre of the page view, used both for distances and as the common pivot.
            int[] location = new int[2];
            pageView.getLocationOnScreen(location);
            float left = location[0];
            float centerX = pageView.getWidth() / 2.0F + left;
            float top = location[1];
            float centerY = pageView.getHeight() / 2.0F + top;
            RequestTracker tracker = new RequestTracker();
            tracker.maxDelay = maxDelay;
            this.launchAnimation = tracker;
            ShowHomeRunnable onEnd = new ShowHomeRunnable(this, 1);
            if (list.isEmpty()) {
                onEnd.run();
            } else {
                AnimatorSet previous = (AnimatorSet) tracker.animatorSet;
                if (previous != null) {
                    previous.cancel();
                    tracker.animatorSet = null;
                }
                tracker.running = true;
                tracker.animatorSet = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                float[] distances = new float[list.size()];
                float maxDistance = 0.0F;
                for (int i3 = 0; i3 < list.size(); i3++) {
                    View view = (View) list.get(i3);
                    int[] viewLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    float viewLeft = viewLocation[0];
                    float viewCenterX = view.getWidth() / 2.0F + viewLeft;
                    float viewTop = viewLocation[1];
                    float viewCenterY = view.getHeight() / 2.0F + viewTop;
                    double pow = Math.pow(viewCenterX - centerX, 2.0);
                    // Straight-line screen distance from each view's centre to the page centre;
                    // the largest sets the scale for delays.
                    float distance = (float) Math.sqrt(Math.pow(viewCenterY - centerY, 2.0) + pow);
                    distances[i3] = distance;
                    if (distance > maxDistance) {
                        maxDistance = distance;
                    }
                }
                SpringInterpolator spring = new SpringInterpolator();
                LinearInterpolator interpolator = new LinearInterpolator();
                // views farther from the page center start later
                for (int i3 = 0; i3 < list.size(); i3++) {
                    View view = (View) list.get(i3);
                    // Delay grows linearly with distance: maxDelay 150 and a distance of 300 out
                    // of 600 give 75 ms, and the farthest view starts after the full delay. When
                    // every distance is 0, all start at once.
                    float fraction = maxDistance > 0.0F ? distances[i3] / maxDistance : 0.0F;
                    long startDelay = (long) (tracker.maxDelay * fraction);
                    int[] viewLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    // The pivot is the page centre in the view's own coordinates, so each view
                    // settles toward its place from the centre.
                    view.setPivotX(centerX - viewLocation[0]);
                    view.setPivotY(centerY - viewLocation[1]);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    float[] scaleXValues = {scale, 1.0F};
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleXValues);
                    animator.setDuration(animDuration);
                    animator.setStartDelay(startDelay);
                    animator.setInterpolator(spring);
                    float[] scaleYValues = {scale, 1.0F};
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleYValues);
                    animator2.setDuration(animDuration);
                    animator2.setStartDelay(startDelay);
                    animator2.setInterpolator(spring);
                    animators.add(animator);
                    animators.add(animator2);
                    view.setAlpha(0.0F);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0F, 1.0F});
                    // Alpha rises linearly over 40 percent of the scale duration: 600 ms gives 240
                    // ms.
                    alphaAnimator.setDuration((long) (animDuration * 0.4F));
                    alphaAnimator.setStartDelay(startDelay);
                    alphaAnimator.setInterpolator(interpolator);
                    animators.add(alphaAnimator);
                }
                ((AnimatorSet) tracker.animatorSet).playTogether(animators);
                ((AnimatorSet) tracker.animatorSet).addListener(new LaunchAnimationListener(tracker, list, onEnd, 1));
                ((AnimatorSet) tracker.animatorSet).start();
            }
            setVisibility(View.VISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Intercept step for the home's touches. It claims indicator gestures, and during management
     * banner and page-view gestures, returning true; outside management it tracks page presses and
     * returns false so the event carries on.
     */
    @Override
    public final boolean handlesEvent(MotionEvent event) {
        LauncherView p = this.pageView;
        View view = null;
        if (p == null) {
            p = null;
        }
        // Without a page view nothing is claimed and both touch flags are cleared.
        if (p == null) {
            indicatorTouchActive = false;
            bannerTouchActive = false;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchState = 0;
            bannerTouchActive = false;
        }
        View t = this.indicator;
        boolean handled;
        // The indicator takes part only when it isn't faded for management and is visible, not
        // fully transparent and measured.
        if (t != null && !indicatorFadedOut && t.getVisibility() == View.VISIBLE && this.indicator.getAlpha() > 0.0F
                && this.indicator.getWidth() > 0 && this.indicator.getHeight() > 0) {
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                check: {
                    if (isTouchInside(this.indicator, event)) {
                        // Outside management and edit mode, a down on an indicator in the default
                        // style or style 6 isn't claimed.
                        if (!p.pageManagementMode && !editMode) {
                            if (isDefaultIndicatorStyle()) {
                                handled = false;
                                break check;
                            }
                            int intValue = (Integer) ((ServiceRegistry2) AppContainer.instance)
                                    .get(ClassicSettings.class).indicatorStyle.getValue();
                            switch (intValue) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                default:
                                    intValue = 0;
                                    break;
                            }
                            if (intValue == 6) {
                                handled = false;
                                break check;
                            }
                        }
                        // Otherwise the down is claimed when management is open or could be
                        // entered.
                        handled = p.pageManagementMode || canEnterPageManagement(p);
                    } else {
                        handled = false;
                    }
                }
                indicatorTouchActive = handled;
            } else if (indicatorTouchActive) {
                // A claimed gesture: lifting inside the indicator toggles management, lifting
                // outside does nothing, and every event of the gesture is consumed.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    if (isTouchInside(this.indicator, event)) {
                        if (p.pageManagementMode) {
                            closePageManagement(-1, true);
                        } else {
                            openPageManagement();
                        }
                    }
                    indicatorTouchActive = false;
                } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    indicatorTouchActive = false;
                }
                handled = true;
            } else {
                handled = false;
            }
        } else {
            indicatorTouchActive = false;
            handled = false;
        }
        // Unclaimed event outside management: a copy in page-view coordinates tracks a press on a
        // page cell or add button for a tap, and false is returned so the event reaches normal
        // handling.
        if (!handled) {
            if (!p.pageManagementMode) {
                bannerTouchActive = false;
                MotionEvent local = MotionEvent.obtain(event);
                int[] location = new int[2];
                p.getLocationOnScreen(location);
                local.offsetLocation(-location[0], -location[1]);
                if (!p.pageManagementMode && !p.dragging) {
                    if (local.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        p.cancelPress();
                        float x = local.getX();
                        float y = local.getY();
                        float scrolledX = x + p.getScrollX();
                        float scrolledY = y + p.getScrollY();
                        // Hit test from the topmost child down, in scrolled coordinates with
                        // inclusive bounds; only visible, selectable page cells qualify, and the
                        // add button is tried when no cell is hit.
                        for (int i = p.getChildCount() - 1; i >= 0; i--) {
                            View childAt = p.getChildAt(i);
                            if (childAt.getVisibility() == View.VISIBLE && p.isPageCell(childAt) && p.isSelectable(LauncherView.getPageMeta(childAt))) {
                                RectF bounds = p.tmpRect;
                                LauncherView.getBounds(childAt, bounds);
                                if (bounds.left <= scrolledX && scrolledX <= bounds.right && bounds.top <= scrolledY && scrolledY <= bounds.bottom) {
                                    view = childAt;
                                    break;
                                }
                            }
                        }
                        p.pressedView = view;
                        p.pressedAddButton = false;
                        if (view == null) {
                            p.pressedAddButton = (p.pressedView = p.findAddButton(local.getX(), local.getY())) != null;
                        }
                        p.pressValid = p.pressedView != null;
                        p.pressX = local.getX();
                        p.pressY = local.getY();
                        p.pressScrollX = p.getScrollX();
                        p.pressScrollY = p.getScrollY();
                        if (p.pressedView != null) {
                            p.invalidate();
                        }
                    } else if (p.pressedView != null) {
                        // Moving past the slop, a cancel, an outside event or a second pointer
                        // cancels the press.
                        int actionMasked = local.getActionMasked();
                        if (actionMasked != MotionEvent.ACTION_UP) {
                            if (actionMasked != MotionEvent.ACTION_MOVE) {
                                if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_OUTSIDE) {
                                    if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                                        p.cancelPress();
                                    }
                                } else {
                                    p.cancelPress();
                                }
                            } else if (p.movedBeyondSlop(local)) {
                                p.cancelPress();
                            }
                        } else {
                            // A tap needs a valid press, no move past the slop and a scroll change
                            // of at most touchSlop on each axis since the press.
                            boolean tap = p.pressValid && !p.movedBeyondSlop(local) && Math.abs(p.getScrollX() - p.pressScrollX) <= p.touchSlop
                                    && Math.abs(p.getScrollY() - p.pressScrollY) <= p.touchSlop;
                            View pressed = p.pressedView;
                            boolean addButton = p.pressedAddButton;
                            p.cancelPress();
                            if (tap) {
                                // A tap on the add button of a removable page gives haptic
                                // feedback and opens the page action.
                                if (addButton) {
                                    LauncherItemEntity mt = LauncherView.getPageMeta(pressed);
                                    if (p.canRemove(mt)) {
                                        p.performHapticFeedback(3);
                                        p.showPageAction(mt, 2);
                                    }
                                } else {
                                    // A tap on a selectable hidden page acts only for type 1000
                                    // pages with a private access controller. With the debug plan
                                    // off and the stored access expiry not after now, a rewarded
                                    // dialog comes first; otherwise private-pages auth opens with
                                    // the DeferredItemUpdate.
                                    LauncherItemEntity mt = LauncherView.getPageMeta(pressed);
                                    if (p.isSelectable(mt) && mt.hidden) {
                                        PageManagementListener dispatcher = p.pageManagementListener;
                                        if (dispatcher != null) {
                                            DeferredItemUpdate update = new DeferredItemUpdate(p, mt, 1);
                                            ClassicHomeView home = (ClassicHomeView) ((DispatchingHandler) dispatcher).target;
                                            if (mt != null && mt.type == 1000) {
                                                PrivatePageAccessController controller = home.privatePageAccessController;
                                                if (controller != null) {
                                                    DnaLauncher launcher = (DnaLauncher) ((DelegatingHandler) controller).target;
                                                    long currentTimeMillis = System.currentTimeMillis();
                                                    if (!LauncherUtils3.resolveDebugPlan(launcher, "private_page_unlock").isEnabled()) {
                                                        if ((Long) CacheStore.getInstance()
                                                                .getWithFallback(0L,
                                                                "page_management_private_page_access_expires_at_ms")
                                                                <= currentTimeMillis) {
                                                            DeferredTask action = new DeferredTask(5, launcher, update);
                                                            launcher.privatePagesState.showRewardedDialog(RewardRequest.fromActivity(launcher), new TaskRunnable(action, launcher, false, 6));
                                                        } else {
                                                            launcher.showPrivatePagesAuth(update);
                                                        }
                                                    } else {
                                                        launcher.showPrivatePagesAuth(update);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    p.cancelPress();
                }
                local.recycle();
                return false;
            }
            // Management mode: a down inside the visible banner gives the gesture to the banner;
            // any other gesture goes to the page view's management handling in its coordinates.
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                FrameLayout layout = bannerContainer;
                bannerTouchActive = isLayoutVisible(layout) && isTouchInside(layout, event);
            }
            if (!bannerTouchActive) {
                MotionEvent local = MotionEvent.obtain(event);
                int[] location = new int[2];
                p.getLocationOnScreen(location);
                local.offsetLocation(-location[0], -location[1]);
                boolean result = p.handleManagementTouch(local);
                local.recycle();
                return result;
            }
            // Banner gesture: the event goes to the container in its own coordinates, the flag is
            // cleared on up or cancel even if dispatch throws, and the event is consumed.
            boolean gestureEnds = actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL;
            try {
                FrameLayout layout = bannerContainer;
                if (isLayoutVisible(layout)) {
                    MotionEvent local = MotionEvent.obtain(event);
                    try {
                        int[] location = ViewUtils.getScreenPosition(layout);
                        local.offsetLocation(-location[0], -location[1]);
                        layout.dispatchTouchEvent(local);
                    } finally {
                        local.recycle();
                    }
                }
            } finally {
                if (gestureEnds) {
                    bannerTouchActive = false;
                }
            }
        }
        return true;
    }

    /**
     * Removes the banner, selection and launch animation, then detaches from the workspace manager
     * before the base teardown.
     */
    @Override
    public final void onDestroy() {
        removeBanner();
        clearPageSelection();
        cancelLaunchAnimation();
        WorkspaceManager model = this.animationHelper;
        if (model != null) {
            model.workspaceHost = null;
            model.transitionCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Invalidates only when the selection set was non-empty before clearSelection.
     */
    public final void clearPageSelection() {
        LauncherView p = this.pageView;
        if (p == null) {
            p = null;
        }
        if (p != null) {
            HashSet set = p.selectedPages;
            boolean empty = set.isEmpty();
            p.clearSelection();
            if (!empty) {
                set.clear();
                p.invalidate();
            }
        }
    }

    /**
     * Dock region in this view's coordinates, with its expand fraction and side (0 bottom, 1 left,
     * 2 right); null when the dock is hidden, has no edge bars or isn't measured.
     */
    @Override
    public final DockBounds getDockController() {
        DockView q = this.dockView;
        Rect rect = null;
        if (q != null && q.getVisibility() == View.VISIBLE) {
            SwipeHelper ro = q.swipeController;
            DockView dock = ro.dockView;
            if (ro.hasEdgeBars() && dock.getWidth() > 0 && dock.getHeight() > 0) {
                Rect visible = ro.bounds;
                // A non-empty swipe bounds rect narrows the region, offset by the dock's position;
                // otherwise the whole dock is used. Example: a dock at (0, 1800, 1080, 2000) with
                // bounds (40, 10, 1040, 190) gives (40, 1810, 1040, 1990).
                if (!visible.isEmpty()) {
                    rect = visible;
                }
                int left = dock.getLeft() + (rect == null ? 0 : rect.left);
                int top = dock.getTop() + (rect == null ? 0 : rect.top);
                int right;
                if (rect == null) {
                    right = dock.getRight();
                } else {
                    right = dock.getLeft() + rect.right;
                }
                int bottom;
                if (rect == null) {
                    bottom = dock.getBottom();
                } else {
                    bottom = rect.bottom + dock.getTop();
                }
                // Side docks lose their inset on the screen-edge side.
                if (!dock.isBottomAligned()) {
                    Rect insets = dock.insets;
                    int max = Math.max(0, dock.isRightAligned() ? insets.right : insets.left);
                    if (dock.isRightAligned()) {
                        right -= max;
                    } else {
                        left += max;
                    }
                }
                float fraction = ThemePackageUtils.normalizedPosition(ro.getMaxCount(), ro.scale);
                int side = !dock.isBottomAligned() ? dock.isRightAligned() ? 2 : 1 : 0;
                return new DockBounds(fraction, left, top, right, bottom, side);
            }
        }
        return null;
    }

    /**
     * Starts the background page load once. It needs a positive pageAreaHeight, a dock, the pages
     * adapter and the page view; without them it marks the load pending for onSizeChanged2.
     */
    public final void startPagesLoad() {
        if (pagesLoadStarted) {
            return;
        }
        int height = pageAreaHeight;
        if (height > 0 && dockView != null && pageAdapter != null && pageView != null) {
            pagesLoadPending = false;
            pagesLoadStarted = true;
            ThreadUtils.runInBackground(new PageLoadTask(this, height, 13));
            return;
        }
        pagesLoadPending = true;
    }

    /**
     * Dims the home behind the dock by the expand fraction. The overlay is created on the first
     * positive fraction as an opaque black, non-interactive full-size view. Alpha is the fraction
     * clamped to 0..1 times 0.4: 0.5 gives 0.2, 1.7 gives 0.4, and 0 or less hides it.
     */
    @Override
    public void setDockExpandFraction(float f) {
        View overlay = this.dimView;
        if (overlay == null) {
            if (f <= 0.0F) {
                return;
            }
            overlay = new View(getContext());
            overlay.setBackgroundColor(-16777216);
            overlay.setClickable(false);
            overlay.setFocusable(false);
            overlay.setAlpha(0.0F);
            overlay.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = 51;
            // Added without a layout request; clearPadding stretches it over this view's padding,
            // clipping to padding is turned off so it shows there, and the dock is raised above
            // it.
            addViewInLayout(overlay, -1, params, true);
            this.dimView = overlay;
            clearPadding(overlay);
            setClipToPadding(false);
            View dock = this.dockView;
            if (dock != null) {
                dock.bringToFront();
            }
        }
        float alpha = Math.max(0.0F, Math.min(1.0F, f)) * 0.4F;
        overlay.setAlpha(alpha);
        overlay.setVisibility(!(alpha <= 0.0F) ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the expanded state only when it differs or an animation is running; docks without
     * edge bars are reset instead.
     */
    @Override
    public void setDockExpanded(boolean z) {
        DockView q = this.dockView;
        if (q != null) {
            SwipeHelper ro = q.swipeController;
            if (!ro.hasEdgeBars()) {
                ro.reset();
                return;
            }
            if (ro.expanded != z || ro.animator != null) {
                ro.setExpanded(z, false);
            }
        }
    }

    public void setHidePageAccessController(HidePageAccessController controller) {
        hidePageAccessController = controller;
    }

    public void setPrivatePageAccessController(PrivatePageAccessController controller) {
        privatePageAccessController = controller;
    }

    @Override
    public void settleDockDrag(float f) {
        DockView q = this.dockView;
        if (q != null) {
            q.settleDockDrag(f);
        }
    }

    /**
     * Returns a magnify trigger (side, hold time) when (f, f1) lies inside the dock minus its
     * insets, the dock is visible, dock magnify is on with dock form 4, edit mode isn't active and
     * access is allowed; otherwise null.
     */
    @Override
    public final GuidePosition findDockItemAt(float f, float f1) {
        DockView q = this.dockView;
        if (q != null && q.getWidth() > 0 && q.getHeight() > 0 && q.dockLayout != null) {
            Rect insets = q.insets;
            int left = Math.max(0, insets.left) + q.getLeft();
            int top = q.getTop();
            if (LayoutMath.contains(f, f1, left, Math.max(0, insets.top) + top, q.getRight() - Math.max(0, insets.right),
                    q.getBottom() - Math.max(0, insets.bottom)) && q.getVisibility() == 0) {
                CacheStore store = CacheStore.getInstance();
                String string = q.getContext().getString(com.lanravik.launcher.R.string.home_dock_magnify_classic);
                if (Boolean.TRUE.equals(store.getWithFallback(Boolean.FALSE, string))) {
                    if (AppHelpers.clampMode((Integer) DockView.getSettings().dockForm.getValue()) == 4) {
                        ActivityHost host = q.host;
                        if (host != null) {
                            LauncherTouchController h = ((BaseLauncherActivity) host).launcherHost.touchController;
                            if (h != null && ((EditModeController) h.touchState.editMode).active) {
                                return null;
                            }
                        }
                        Context context = q.getContext();
                        LauncherPrefs prefs = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Access needs no flag check while prefs exist and the stored expiry is
                        // after now.
                        if (prefs == null || (Long) CacheStore.getInstance().getWithFallback(0L, "classic_dock_magnify_access_expires_at_ms")
                                <= currentTimeMillis) {
                            // the flag lookup result is cached for five minutes per flag generation
                            int generation = FeatureFlagHelper.requestCounter.get();
                            // The feature-flag answer is cached in ColorUtils3 for 300000 ms (five
                            // minutes) within one flag generation; a null answer denies access and
                            // isn't cached. Example: cached at 1000 and now 250000 gives 249000
                            // ms, so the cached value is used.
                            long elapsed = currentTimeMillis - ColorUtils3.cachedAt;
                            boolean allowed;
                            if (generation == ColorUtils3.cachedGeneration && elapsed >= 0L && elapsed < 300000L) {
                                allowed = ColorUtils3.cachedAllowed;
                            } else {
                                Boolean result = FeatureFlagHelper.queryFeature(context, "dock_magnify");
                                if (result == null) {
                                    allowed = false;
                                } else {
                                    ColorUtils3.cachedGeneration = generation;
                                    ColorUtils3.cachedAllowed = result;
                                    ColorUtils3.cachedAt = currentTimeMillis;
                                    allowed = result;
                                }
                            }
                            if (!allowed) {
                                return null;
                            }
                        }
                        int side = q.isBottomAligned() ? 0 : q.isRightAligned() ? 2 : 1;
                        CacheStore holdStore = CacheStore.getInstance();
                        String holdKey = q.getContext()
                                .getString(com.lanravik.launcher.R.string.home_dock_magnify_hold_ms_classic);
                        // Hold time from settings, default 0, clamped to 0..2000 ms.
                        int holdMs = Math.max(0, Math.min(2000, ((Integer) holdStore.getWithFallback(Integer.valueOf(0), holdKey)).intValue()));
                        return new GuidePosition(side, holdMs, 5);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Fades the indicator back to its saved alpha and visibility over 180 ms. The saved clickable
     * state is applied first, then updateIndicatorClickable sets it from edit mode and style, and
     * that value stays.
     */
    public final void restoreIndicator() {
        SearchDotsIndicator t = this.indicator;
        if (t != null && indicatorFadedOut) {
            showView(t, savedIndicatorVisibility, savedIndicatorAlpha, 180L);
            this.indicator.setClickable(savedIndicatorClickable);
            updateIndicatorClickable();
            indicatorFadedOut = false;
        }
    }

    /**
     * Visits the pages of a container in order, dropping surplus empty pages and renumbering the rest.
     */
    public final void forEachContainerPage(int i, BiConsumer consumer) {
        // Pages with no items list get an empty one, so the consumer receives a list in every
        // case.
        WorkspaceManager model = getWorkspaceManager();
        // The containers of type i (200: the home), each holding its pages (1000), each page its items.
        List containers = model.getItemsOfType(i);
        for (int i1 = 0; i1 < containers.size(); i1++) {
            List pages = model.getChildren(((LauncherItemEntity) containers.get(i1)).id);
            int order = 0;
            for (LauncherItemEntity mt : (List<LauncherItemEntity>) pages) {
                long id = mt.id;
                List items = model.deskIndex.childrenOf(id);
                if (items == null) {
                    items = new ArrayList<>();
                }
                // An empty page is offered for removal only when its container lists more than one
                // page; a removed page is skipped and takes no order number.
                if (items.isEmpty() && pages.size() > 1) {
                    Flag removed = new Flag(Boolean.FALSE);
                    HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                    // The page's stored items are those the model has loaded (items): no query here.
                    new CompositeHolder(repository, mt, removed, 0).onResults(items);
                    if ((Boolean) removed.value) {
                        continue;
                    }
                }
                // Pages get gap-free order numbers, and only changed ones are saved: orders 0, 2,
                // 5 become 0, 1, 2, with the last two written.
                if (mt.metaIndex != order) {
                    mt.metaIndex = order;
                    ((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true)).update(mt, null);
                }
                order++;
                consumer.accept(mt, items);
            }
        }
    }

    /**
     * Created on first use at the top-left with the current iconConfig and added without a layout
     * request.
     */
    @Override
    public final LabelRenderer getLabelRenderer() {
        LabelRenderer renderer = this.labelRenderer;
        if (renderer != null) {
            return renderer;
        }
        LabelRenderer created = new LabelRenderer(getContext());
        created.setConfig(iconConfig);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = 51;
        addViewInLayout(created, -1, params, true);
        this.labelRenderer = created;
        return created;
    }

    /**
     * Creates the page view and points the item factory's scroll listener and the page-management
     * listener at this view.
     */
    @Override
    public final void createItemFactory() {
        super.createItemFactory();
        itemFactory.listener = new ScrollStateListener(this);
        LauncherView view = new LauncherView(presenter);
        view.setOnPageManagementListener(new DispatchingHandler(26, this));
        pageView = view;
    }

    /**
     * Shows, keeps or removes the page-management banner. It goes ahead only when the
     * page_management_banner flag check returns false without throwing, ads are available, the ad
     * setup is ready, at least one unit passes the filter and management is open; any other
     * outcome calls removeBanner.
     */
    public final void updateBannerAd() {
        boolean disabled = true;
        try {
            disabled = FeatureFlagHelper.isFeatureEnabled(getContext(), "page_management_banner");
        } catch (Exception e) {}
        if (!disabled && isAdsAvailable()) {
            boolean ready;
            // With no provider, the setup counts as ready. Otherwise the placement must be an
            // enabled banner the ad manager can show, and readiness is what ensureInitialized
            // returns, given a ClassicHomeViewTask; any exception counts as not ready.
            if (adConfigProvider == null) {
                ready = true;
            } else {
                try {
                    Context applicationContext = getContext().getApplicationContext();
                    ClassicHomeViewTask retry = new ClassicHomeViewTask(this, 15);
                    AdManager manager = DefaultHolder.DEFAULT;
                    AdPlacement placement = AdPlacement.PAGE_MANAGEMENT_BANNER;
                    if (placement.format == AdFormat.BANNER && placement.isEnabled()) {
                        Context appContext = applicationContext.getApplicationContext();
                        if (manager.canShow(appContext)) {
                            ready = manager.ensureInitialized(appContext, retry);
                        } else {
                            ready = false;
                        }
                    } else {
                        ready = false;
                    }
                } catch (Exception e) {
                    ready = false;
                }
            }
            if (!ready) {
                removeBanner();
                return;
            }
            AdSlot[] units;
            if (adConfigProvider == null) {
                units = new AdSlot[]{new AdSlot("fallback", "ca-app-pub-0000000000000000/0000000000")};
            } else {
                AdPlacement placement = AdPlacement.PAGE_MANAGEMENT_BANNER;
                if (!placement.isEnabled()) {
                    units = new AdSlot[0];
                } else {
                    AdSlot[] configured;
                    if (!placement.isEnabled()) {
                        configured = new AdSlot[0];
                    } else {
                        List list = DefaultHolder.DEFAULT.availableAdUnits(placement);
                        if (list.isEmpty()) {
                            configured = new AdSlot[0];
                        } else {
                            configured = new AdSlot[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                AdSlot config = (AdSlot) list.get(i);
                                configured[i] = new AdSlot(config.slot, config.adUnitId);
                            }
                        }
                    }
                    if (configured.length == 0) {
                        units = new AdSlot[0];
                    } else {
                        ArrayList list = new ArrayList<>();
                        int length = configured.length;
                        for (int i = 0; i < length; i++) {
                            AdSlot unit = configured[i];
                            if (unit != null) {
                                String unitId = unit.adUnitId;
                                // Only units whose id is non-empty, starts with the ad-unit
                                // prefix, contains a slash and doesn't contain xxx are kept.
                                if (!TextUtils.isEmpty(unitId) && unitId.startsWith("ca-app-pub-") && unitId.contains("/")
                                        && !unitId.contains("xxx")) {
                                    list.add(unit);
                                }
                            }
                        }
                        units = (AdSlot[]) list.toArray(new AdSlot[0]);
                    }
                }
            }
            if (units.length == 0) {
                removeBanner();
                return;
            }
            LauncherView p = this.pageView;
            if (p == null) {
                p = null;
            }
            if (p != null && p.pageManagementMode) {
                // A new ad is requested only when none exists and none is loading; otherwise the
                // existing container is only re-placed.
                if (bannerAdView == null && !bannerLoading) {
                    BaseActivity host = this.presenter;
                    // Width for the ad: this view's width, replaced by the container's when
                    // measured, then by the host's display metrics and the resources' metrics
                    // while still not positive.
                    int width = getWidth();
                    View view = bannerContainer;
                    if (view != null && view.getWidth() > 0) {
                        width = bannerContainer.getWidth();
                    }
                    if (width <= 0 && host != null) {
                        DisplayMetrics metrics = host.displayMetrics;
                        if (metrics != null) {
                            width = metrics.widthPixels;
                        }
                    }
                    if (width <= 0) {
                        width = getResources().getDisplayMetrics().widthPixels;
                    }
                    int paddingLeft = getPaddingLeft();
                    int horizontalInsets = getPaddingRight() + paddingLeft;
                    if (host != null) {
                        SystemInsets insets = host.insets;
                        if (insets != null) {
                            horizontalInsets += insets.left + insets.right;
                        }
                    }
                    // Usable width in dp after this view's padding and the host's side insets.
                    // Example: 1080 px with no padding or insets at density 2.625 gives 411 dp.
                    // The result is at least 1 unless density isn't positive.
                    int max = Math.max(0, width - horizontalInsets);
                    float density = getResources().getDisplayMetrics().density;
                    int widthDp;
                    if (density <= 0.0F) {
                        widthDp = 0;
                    } else {
                        widthDp = Math.max(1, (int) (max / density));
                    }
                    // Density 0 or less gives 0, and the build is retried by posting a
                    // ClassicHomeViewTask.
                    if (widthDp <= 0) {
                        post(new ClassicHomeViewTask(this, 13));
                        return;
                    }
                    if (bannerContainer == null) {
                        (bannerContainer = new FrameLayout(getContext())).setClipToPadding(false);
                    }
                    layoutAdBanner();
                    // The container is added once without a layout request, then raised, hidden
                    // and emptied before the new ad view goes in.
                    if (bannerContainer.getParent() == null) {
                        View container = bannerContainer;
                        addViewInLayout(container, -1, container.getLayoutParams(), true);
                    }
                    bannerContainer.bringToFront();
                    FrameLayout layout = bannerContainer;
                    layout.setVisibility(View.GONE);
                    layout.removeAllViews();
                    // Anchored adaptive size for the width in dp, starting with the first unit.
                    buildBannerAd(layout, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), widthDp), units, 0);
                    return;
                }
                layoutAdBanner();
                return;
            }
            removeBanner();
            return;
        }
        removeBanner();
    }

    /**
     * pendingItems is set only during the superclass call, where prepareDock can read it.
     */
    @Override
    public final void onItemsLoaded(List y) {
        this.pendingItems = y;
        super.onItemsLoaded(y);
        this.pendingItems = null;
    }

    /**
     * Clickable in edit mode or with the default indicator style.
     */
    public final void updateIndicatorClickable() {
        View t = this.indicator;
        if (t == null) {
            return;
        }
        t.setClickable(editMode || isDefaultIndicatorStyle());
    }

    @Override
    public final void onProgress(float f) {
        SearchDotsIndicator t = this.indicator;
        if (t != null) {
            t.onProgress(f);
        }
    }

    /**
     * Dragging along the dock adds f divided by the shift factor to the scale, clamped to 1..max
     * count: scale 1, factor 200 and f 100 give 1.5; a factor of 0 or less leaves the scale as it
     * is.
     */
    @Override
    public final void onDockScroll(float f) {
        DockView q = this.dockView;
        if (q != null) {
            SwipeHelper ro = q.swipeController;
            if (ro.hasEdgeBars()) {
                float scale = ro.scale;
                float range = ro.getShiftFactor();
                ro.applyProgress(Math.max(1.0F, Math.min(ro.getMaxCount(), range > 0.0F ? scale + f / range : scale)));
            }
        }
    }

    @Override
    public final void onLoadFinished() {}

    /**
     * Applies the stored indicator style, with values outside 0..6 applied as 0.
     */
    public final void applyIndicatorStyle() {
        if (this.indicator == null) {
            return;
        }
        ClassicSettings settings = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
        SearchDotsIndicator t = this.indicator;
        int intValue = (Integer) settings.indicatorStyle.getValue();
        switch (intValue) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default:
                intValue = 0;
                break;
        }
        t.setIndicatorStyle(intValue);
    }

    /**
     * Refreshes the dock background and every item of type 2000.
     */
    @Override
    public final void onSearchToggled(boolean z) {
        DockView q = this.dockView;
        if (q != null) {
            q.updateBackground();
        }
        itemFactory.getItemsByType(2000).forEach(new ItemRefresher(2));
    }

    /**
     * Sizes and places dock, indicator and page view for width × i and the position resolved from
     * rotation, creating dock and indicator on first call. Side docks are centred vertically at
     * their edge, with pages and indicator on the other side; a bottom dock sits under the
     * indicator and the pages fill the top. Children are then stacked in a fixed order.
     */
    public final void layoutDock(int width, int i, int rotation) {
        int portrait;
        if (width < i) {
            portrait = 1;
        } else {
            portrait = 0;
        }
        int position = resolveDockPosition(rotation);
        int max = Math.max(AppUtils5.dpToPx(7.0F), 1);
        int padding = computeMaxPadding(width, i);
        LayoutBounds dq = AppUtils6.layoutHomeScreen(this, max, padding, width, i, position);
        int dockCreated;
        // The dock is created once and registered as the workspace manager's transition callback.
        if (this.dockView == null) {
            this.dockView = new DockView(presenter);
            getWorkspaceManager().transitionCallback = this.dockView;
            dockCreated = 1;
        } else {
            dockCreated = 0;
        }
        ViewGroup.LayoutParams layoutParams = this.dockView.getLayoutParams();
        FrameLayout.LayoutParams params;
        // Fresh params start at full width minus two half-page widths and the dock height; each
        // position branch overwrites them.
        if (layoutParams == null) {
            params = new FrameLayout.LayoutParams(width - getHalfPageWidth() * 2, dq.dockHeight);
        } else {
            params = (FrameLayout.LayoutParams) layoutParams;
        }
        AppContainer locator = AppContainer.instance;
        ClassicSettings settings = ((ServiceRegistry2) locator).get(ClassicSettings.class);
        int edgeToEdge;
        if (((Integer) settings.dockEdgeToEdge.getValue()).intValue() == 1) {
            edgeToEdge = 1;
        } else {
            edgeToEdge = 0;
        }
        // Clipping to padding stays on only for a dock that isn't edge-to-edge and when no dim
        // overlay exists, since both reach into the padding.
        setClipToPadding(edgeToEdge == 0 && this.dimView == null);
        int insetTop;
        int insetBottom;
        int insetRight;
        int insetLeft;
        // Right edge: the width is the cell size times the normalized rows. In portrait the height
        // is the cell size times the dock page's columns; in landscape it is the usable height,
        // scaled by page columns over configured columns when fewer. Example: usable 1000,
        // configured 5 and page 3 give 600.
        if (position == 3) {
            int cellSize = dq.dockWidth;
            int span = GridUtils.normalizeConfig(settings.toDockSettings()).rows;
            params.width = cellSize * span;
            if (portrait != 0) {
                params.height = cellSize * GridUtils.normalizeConfig(createPageSize(settings)).columns;
            } else {
                int available = i - presenter.insets.getVerticalInset();
                int pageSize = GridUtils.normalizeConfig(createPageSize(settings)).columns;
                int columnCount = settings.getDockColumns();
                int max1 = Math.max(0, available);
                int max2 = Math.max(1, columnCount);
                int max3 = Math.max(1, pageSize);
                params.height = max3 < max2 ? max1 * max3 / max2 : max1;
            }
            // Gravity 21 is CENTER_VERTICAL | RIGHT.
            params.gravity = 21;
            DockView q = this.dockView;
            // The settle animation is stopped before the dock space's mode and page size change.
            q.cancelSettleAnimation(false);
            DockSpace space = q.dockLayout;
            if (space != null) {
                space.updateDockMode(false, true);
            }
            DockView q1 = this.dockView;
            GuidePosition size = new GuidePosition(span, GridUtils.normalizeConfig(createPageSize(settings)).columns, 10);
            q1.cancelSettleAnimation(false);
            ((BaseSpace) q1.dockItemBinder.primary).updatePages(size, null);
            DockView q2 = this.dockView;
            // The blur level is updated only on change, resetting the cached radius and outline so
            // updateBounds recomputes them.
            int mode = getDockAnimationMode(settings, false);
            if (q2.blurLevel != mode) {
                q2.blurLevel = mode;
                q2.lastRadius = Integer.MIN_VALUE;
                q2.outlineBounds.setEmpty();
                q2.updateBounds();
            }
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.rightMargin = padding;
            params.leftMargin = 0;
            // Edge-to-edge: the dock grows over the side margin and this view's right padding, and
            // over vertical padding as centerInsets gives it; gravity 53 (TOP | RIGHT) with a
            // negative right margin pins it to the outer edge, and the added sizes become the
            // dock's insets.
            if (edgeToEdge != 0) {
                Pad pad = LayoutMath.centerInsets(Math.max(0, i - getPaddingTop() - getPaddingBottom()), params.height, getPaddingTop(),
                        getPaddingBottom());
                int paddingRight = getPaddingRight();
                insetRight = Math.max(0, padding) + Math.max(0, paddingRight);
                insetTop = pad.start;
                insetBottom = pad.end;
                params.width += insetRight;
                params.height = insetTop + insetBottom + params.height;
                params.gravity = 53;
                params.topMargin = pad.offset;
                params.rightMargin = -getPaddingRight();
            } else {
                insetRight = 0;
                insetTop = 0;
                insetBottom = 0;
            }
            insetLeft = 0;
        } else if (position == 1) {
            // Left edge: the mirror of the right-edge branch, with gravity 19 (CENTER_VERTICAL |
            // LEFT) and a left margin instead.
            int cellSize = dq.dockWidth;
            int span = GridUtils.normalizeConfig(settings.toDockSettings()).rows;
            params.width = cellSize * span;
            if (portrait != 0) {
                params.height = cellSize * GridUtils.normalizeConfig(createPageSize(settings)).columns;
            } else {
                int available = i - presenter.insets.getVerticalInset();
                int pageSize = GridUtils.normalizeConfig(createPageSize(settings)).columns;
                int columnCount = settings.getDockColumns();
                int max1 = Math.max(0, available);
                int max2 = Math.max(1, columnCount);
                int max3 = Math.max(1, pageSize);
                params.height = max3 < max2 ? max1 * max3 / max2 : max1;
            }
            params.gravity = 19;
            DockView q = this.dockView;
            q.cancelSettleAnimation(false);
            DockSpace space = q.dockLayout;
            if (space != null) {
                space.updateDockMode(false, false);
            }
            DockView q1 = this.dockView;
            GuidePosition size = new GuidePosition(span, GridUtils.normalizeConfig(createPageSize(settings)).columns, 10);
            q1.cancelSettleAnimation(false);
            ((BaseSpace) q1.dockItemBinder.primary).updatePages(size, null);
            DockView q2 = this.dockView;
            int mode = getDockAnimationMode(settings, false);
            if (q2.blurLevel != mode) {
                q2.blurLevel = mode;
                q2.lastRadius = Integer.MIN_VALUE;
                q2.outlineBounds.setEmpty();
                q2.updateBounds();
            }
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.leftMargin = padding;
            params.rightMargin = 0;
            if (edgeToEdge != 0) {
                Pad pad = LayoutMath.centerInsets(Math.max(0, i - getPaddingTop() - getPaddingBottom()), params.height, getPaddingTop(),
                        getPaddingBottom());
                int paddingLeft = getPaddingLeft();
                insetLeft = Math.max(0, padding) + Math.max(0, paddingLeft);
                insetTop = pad.start;
                insetBottom = pad.end;
                params.width += insetLeft;
                params.height = insetTop + insetBottom + params.height;
                params.gravity = 51;
                params.topMargin = pad.offset;
                params.leftMargin = -getPaddingLeft();
            } else {
                insetLeft = 0;
                insetTop = 0;
                insetBottom = 0;
            }
            insetRight = 0;
        } else if (position == 2) {
            // Bottom: when rows exceed pageRows, the height is the dock height divided by
            // pageRows, times rows: 300, 1 and 2 give 600. The integer division runs first, so 301
            // with 2 and 3 gives 450.
            GridSpec2 spec = GridUtils.normalizeConfig(settings.toDockSettings());
            int dockHeight = dq.dockHeight;
            int rowCount = spec.pageRows;
            int rowSlots = spec.rows;
            params.height = rowCount > 0 && rowSlots > rowCount ? dockHeight / rowCount * rowSlots : dockHeight;
            // In landscape (height below width), device type 1 gets columns times the dock height
            // as width; every other case is full width minus two half-page widths.
            if (i < width) {
                if (((Integer) ((ServiceRegistry2) locator).get(DeviceSettings.class).deviceType.getValue()).intValue() != 1) {
                    params.width = width - getHalfPageWidth() * 2;
                } else {
                    int cellHeight = dq.dockHeight;
                    params.width = settings.getDockColumns() * cellHeight;
                }
            } else {
                params.width = width - getHalfPageWidth() * 2;
            }
            // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, lifted by the gap margin.
            params.gravity = 81;
            DockView q = this.dockView;
            // A guide is columns (position), then rows (length), as GuideUpdate reads it.
            GuidePosition size = new GuidePosition(GridUtils.normalizeConfig(createPageSize(settings)).columns,
                    GridUtils.normalizeConfig(settings.toDockSettings()).rows, 10);
            q.cancelSettleAnimation(false);
            ((BaseSpace) q.dockItemBinder.primary).updatePages(size, null);
            DockView q1 = this.dockView;
            int mode = getDockAnimationMode(settings, true);
            if (q1.blurLevel != mode) {
                q1.blurLevel = mode;
                q1.lastRadius = Integer.MIN_VALUE;
                q1.outlineBounds.setEmpty();
                q1.updateBounds();
            }
            params.topMargin = 0;
            params.bottomMargin = max;
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Edge-to-edge: widened sideways as centerInsets gives it and extended under the
            // bottom padding plus gap, with gravity 83 (BOTTOM | LEFT) and a negative bottom
            // margin.
            if (edgeToEdge != 0) {
                Pad pad = LayoutMath.centerInsets(Math.max(0, width - getPaddingLeft() - getPaddingRight()), params.width, getPaddingLeft(),
                        getPaddingRight());
                insetLeft = pad.start;
                insetRight = pad.end;
                int paddingBottom = getPaddingBottom();
                int max1 = Math.max(0, max);
                insetBottom = Math.max(0, paddingBottom) + max1;
                params.width = insetLeft + insetRight + params.width;
                params.height += insetBottom;
                params.gravity = 83;
                params.leftMargin = pad.offset;
                params.bottomMargin = -getPaddingBottom();
            } else {
                insetLeft = 0;
                insetRight = 0;
                insetBottom = 0;
            }
            insetTop = 0;
        } else {
            // An unknown position leaves the params as they are and clears the insets.
            ErrorReporter.warn("unknown dockPosition : " + position);
            insetLeft = 0;
            insetRight = 0;
            insetTop = 0;
            insetBottom = 0;
        }
        DockView q = this.dockView;
        Rect insets = q.insets;
        // Insets change the dock only when they differ, clearing its cached radius and outline
        // bounds.
        if (insets.left != insetLeft || insets.top != insetTop || insets.right != insetRight || insets.bottom != insetBottom) {
            insets.set(insetLeft, insetTop, insetRight, insetBottom);
            q.lastRadius = Integer.MIN_VALUE;
            q.outlineBounds.setEmpty();
            q.updateBounds();
        }
        DockSpace space = q.dockLayout;
        if (space != null) {
            space.setContentInsets(insets);
        }
        // The swipe state is reset on every layout.
        this.dockView.swipeController.reset();
        // Visibility follows dockEnabled unless page management has faded the dock, whose restore
        // is left to restoreDock and closePageManagement.
        if (!dockFadedOut) {
            boolean visible = (Boolean) settings.dockEnabled.getValue();
            DockView dock = this.dockView;
            if (!visible) {
                dock.setVisibility(View.GONE);
            } else if (dock.getVisibility() == View.GONE) {
                this.dockView.setVisibility(View.VISIBLE);
            }
        }
        DockView dock = this.dockView;
        if (dockCreated != 0) {
            // Added through setLayoutParams, so the dock space learns the dock's edge (DockView).
            addViewInLayout(dock, -1, params, false);
        } else {
            dock.setLayoutParams(params);
        }
        // Dock pages rebind after the dock space's next layout.
        TaskDispatcher2 adapter = this.dockView.dockItemBinder;
        if (adapter != null) {
            ViewUtils.runAfterLayout((BaseSpace) adapter.primary, new LayoutCallback(0, adapter));
        }
        // When updateBubbleModes reports a change, item configs are reapplied.
        if (this.dockView.updateBubbleModes()) {
            AnimationConfig config = this.iconConfig;
            applyMagnifyToChildren(config == null ? createDefaultMagnifyConfig() : config);
        }
        DockView q2 = this.dockView;
        if (q2.dockLayout != null) {
            ClassicSettings dockSettings = DockView.getSettings();
            DockSpace dockSpace = q2.dockLayout;
            int intValue = (Integer) dockSettings.dockPartialRowAlign.getValue();
            int align;
            // Partial-row alignment applies only to a bottom dock, side docks using 0; the value
            // goes to the space and each of its pages.
            if (q2.isBottomAligned()) {
                align = LauncherUtils2.clampMode(intValue);
            } else {
                align = 0;
            }
            dockSpace.partialRowAlign = align;
            for (int i10 = 0; i10 < dockSpace.getChildCount(); i10++) {
                View childAt = dockSpace.getChildAt(i10);
                if (childAt instanceof DockGridLayout) {
                    ((DockGridLayout) childAt).setPartialRowAlign(align);
                }
            }
        }
        // The indicator is created once with its click listener; its height is the layout's
        // spacing.
        int indicatorCreated;
        if (this.indicator == null) {
            (this.indicator = new SearchDotsIndicator(getContext())).setOnClickListener(new ClickListener2(23, this));
            indicatorCreated = 1;
        } else {
            indicatorCreated = 0;
        }
        ViewGroup.LayoutParams layoutParams1 = this.indicator.getLayoutParams();
        FrameLayout.LayoutParams params1;
        if (layoutParams1 == null) {
            params1 = new FrameLayout.LayoutParams(width, dq.spacing);
        } else {
            params1 = (FrameLayout.LayoutParams) layoutParams1;
            params1.width = width;
            params1.height = dq.spacing;
        }
        // Side dock: the indicator spans the grid at the bottom corner away from the dock (83
        // BOTTOM | LEFT for a right dock, 85 BOTTOM | RIGHT for a left one). Bottom dock: centred
        // above the dock at dock height plus gap.
        if (position == 3) {
            params1.width = dq.gridWidth;
            params1.bottomMargin = 0;
            params1.rightMargin = 0;
            params1.leftMargin = 0;
            params1.gravity = 83;
        } else if (position == 1) {
            params1.width = dq.gridWidth;
            params1.bottomMargin = 0;
            params1.rightMargin = 0;
            params1.leftMargin = 0;
            params1.gravity = 85;
        } else if (position == 2) {
            params1.bottomMargin = dq.dockHeight + max;
            params1.rightMargin = 0;
            params1.leftMargin = 0;
            params1.gravity = 81;
        } else {
            ErrorReporter.warn("unknown dockPosition : " + position);
        }
        View t = this.indicator;
        if (indicatorCreated != 0) {
            addViewInLayout(t, -1, params1, true);
        } else {
            t.setLayoutParams(params1);
        }
        // Indicator visibility, style and clickability follow the current edit mode and settings.
        this.indicator.animateVisibility(editMode, false);
        applyIndicatorStyle();
        updateIndicatorClickable();
        ViewGroup.LayoutParams layoutParams2 = this.pageView.getLayoutParams();
        FrameLayout.LayoutParams params2;
        if (layoutParams2 == null) {
            params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dq.gridHeight + dq.spacing);
        } else {
            params2 = (FrameLayout.LayoutParams) layoutParams2;
            params2.width = width;
            params2.height = dq.gridHeight + dq.spacing;
        }
        // Pages take the grid size at the top corner away from a side dock (51 TOP | LEFT, 53 TOP
        // | RIGHT); with a bottom dock they are full width, grid height plus indicator spacing, at
        // top centre (49).
        if (position == 3) {
            params2.width = dq.gridWidth;
            params2.height = dq.gridHeight;
            params2.gravity = 51;
            this.pageView.setPadding(0, 0, 0, 0);
        } else if (position == 1) {
            params2.width = dq.gridWidth;
            params2.height = dq.gridHeight;
            params2.gravity = 53;
            this.pageView.setPadding(0, 0, 0, 0);
        } else if (position == 2) {
            params2.width = -1;
            params2.height = dq.gridHeight + dq.spacing;
            params2.gravity = 49;
            this.pageView.setPadding(0, 0, 0, 0);
        } else {
            ErrorReporter.warn("unknown dockPosition : " + position);
        }
        this.pageView.applyLayout();
        ViewParent parent = this.pageView.getParent();
        View p = this.pageView;
        // Added the first time without a layout request; later only given new params.
        if (parent == null) {
            addViewInLayout(p, -1, params2, true);
        } else {
            p.setLayoutParams(params2);
        }
        // Z-order, bottom to top: pages, dim overlay, dock, label renderer, then the banner raised
        // by layoutAdBanner; each bringToFront puts its view above those raised before it.
        View overlay = this.dimView;
        if (overlay != null) {
            clearPadding(overlay);
            this.dimView.bringToFront();
        }
        this.dockView.bringToFront();
        View renderer = this.labelRenderer;
        if (renderer != null) {
            renderer.bringToFront();
        }
        layoutAdBanner();
    }

    /**
     * Stops the dock's settle animation before applying the edit-mode change.
     */
    @Override
    public final void setEditMode(boolean z) {
        DockView q = this.dockView;
        if (q != null) {
            q.cancelSettleAnimation(z);
        }
        onEditModeChanged(z);
    }

    /**
     * The argument is passed to the base class as its ComponentContext.
     */
    public ClassicHomeView(SlotStore2 args) {
        super((ComponentContext) args);
    }
}
