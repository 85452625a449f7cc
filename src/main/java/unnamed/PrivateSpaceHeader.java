/*
 * Shows one app group's apps on a PreviewGrid inside a window, and can animate icons between a
 * preview elsewhere and the grid. onItemChanged and onDataUpdate read the group from the event's
 * component name, adopt the static pendingTransition when its id matches, and call reloadApps,
 * which bumps transitionId so only the latest asynchronous load may fill the grid. onShow posts a
 * task with the transition, start time and revision; playTransition waits up to 400 ms for icons
 * to be laid out, then buildPreviewItems computes each icon's start and end geometry for a
 * BurstAnimator driven by the window's display progress. isExpanded runs the flight in reverse on
 * close, and the revision counter lets a close cancel an open still pending. resetState, onPause
 * and onDismiss undo the alpha, scale and translation left on the grid, the anchor view and the
 * source views.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import group.GroupKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class PrivateSpaceHeader extends ComponentBase2 implements TouchInterceptor, AppsChangeListener, LauncherAppsCallback2 {
    /**
     * Horizontal offset from the grid's center to the preview rectangle's center, set by
     * updateAnchorBounds and used both by onAlphaChanged and by the burst start positions.
     */
    public float transitionOffsetY;
    public boolean animationRunning;
    /**
     * True once updateAnchorBounds succeeds; only then does onAlphaChanged scale and move the
     * grid. resetState clears it.
     */
    public boolean hasScaleAnchor;
    /**
     * Preview height divided by grid height (1 until updateAnchorBounds runs).
     */
    public float scaleY;
    public float anchorCenterY;
    public ContextTask anchorView;
    /**
     * Incremented by reloadApps, onPause and onDismiss; reloadApps hands the new value to its
     * asynchronous loads, and isStillCurrent drops any result whose value no longer matches.
     */
    public int transitionId;
    /**
     * Grid children hidden while their burst copies fly; filled by buildPreviewItems and set back
     * to alpha 1 when the burst ends or the state is reset.
     */
    public final ArrayList animatedViews;
    public float transitionOffsetX;
    public int generation;
    public float scaleX;
    public PreviewGrid pageGrid;
    public boolean hasStarted;
    /**
     * Incremented by isExpanded and onDismiss; onShow captures it for playTransition, which does
     * nothing if it changed, so a close before the posted open runs cancels that open.
     */
    public int revision;
    public boolean detached;
    public int userId;
    public boolean listening;
    public PreviewTransition activeTransition;
    /**
     * Weakly held view found by findTargetView's window search, reused while still attached.
     */
    public WeakReference cachedTargetView;
    public boolean wasOpened;
    public boolean finished;
    public float anchorCenterX;
    /**
     * Transition handed in before the window's data arrives; the next data event always consumes
     * it, and keeps it only when its id equals the item's id.
     */
    public static PreviewTransition pendingTransition;
    /**
     * Set when onShow starts an open from a preview; while set, onAlphaChanged keeps the anchor
     * opaque and animates the grid instead, and getAnimationDuration drops baseOffset.
     */
    public boolean collapsed;
    public DispatchingReceiver profileReceiver;
    public BurstAnimator previewAnimator;
    public final HashSet listeners;
    public final RegexCompiler iconCache;
    /**
     * Extra milliseconds added to the 420 ms duration when not collapsed, and copied into every
     * AnimatorConfig.
     */
    public int baseOffset = 50;

    public PrivateSpaceHeader(WindowHost host, int id) {
        super(host, id);
        this.iconCache = new RegexCompiler(22, new SwitchComparator(0));
        this.listeners = new HashSet();
        this.animatedViews = new ArrayList();
        // Identity scale, so onAlphaChanged changes nothing until updateAnchorBounds sets real
        // values.
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }

    /**
     * Turns two screen rectangles into centers relative to baseLocation (the anchor's screen
     * position) and sizes clamped to at least 1 px, so the start/end size ratio in
     * buildPreviewItems never divides by zero. Example: start (100,200,148,248) with base (0,100)
     * gives start center (124,124), width and height 48, size 48.
     */
    public static void setSpecBounds(LabelViewState specs, RectF startBounds, RectF endBounds, int[] baseLocation) {
        float safeStartWidth = Math.max(1.0f, startBounds.width());
        float safeStartHeight = Math.max(1.0f, startBounds.height());
        float safeEndWidth = Math.max(1.0f, endBounds.width());
        float safeEndHeight = Math.max(1.0f, endBounds.height());
        specs.startCenterX = startBounds.centerX() - baseLocation[0];
        specs.startCenterY = startBounds.centerY() - baseLocation[1];
        specs.startWidth = safeStartWidth;
        specs.startHeight = safeStartHeight;
        specs.startSize = Math.min(safeStartWidth, safeStartHeight);
        specs.endCenterX = endBounds.centerX() - baseLocation[0];
        specs.endCenterY = endBounds.centerY() - baseLocation[1];
        specs.endWidth = safeEndWidth;
        specs.endHeight = safeEndHeight;
        specs.endSize = Math.min(safeEndWidth, safeEndHeight);
    }

    @Override
    public final void onItemChanged(OverlayEvent requestResult) {
        LauncherItemEntity info;
        // Only events of type 1 are handled; others leave everything unchanged.
        if (requestResult.type == 1) {
            info = (LauncherItemEntity) requestResult.payload;

            // A component name that does not parse also drops the pending transition, so a later
            // window cannot adopt it.
            GroupKey key = GroupKey.unflattenFromString(info.componentName);
            if (key == null) {
                pendingTransition = null;
                ViewHelper.reportIssue("onWindowDataUpdated unflattenFromString failed: " + info.componentName);
                return;
            }

            this.userId = key.groupId;

            long id = info.id;
            // The pending transition is consumed whether or not it matches; on a match, resetState
            // first clears the previous transition's leftovers.
            PreviewTransition transitionData = pendingTransition;

            if (transitionData != null) {
                pendingTransition = null;
                if (transitionData.id == id) {
                    resetState();
                    this.activeTransition = transitionData;
                }
            }

            if (!isPrivateSpace()) {
                stopPrivateSpaceListening();
            }

            // For the private space in any profile state other than 2, nothing loads: the state is
            // reset and canSwipeBack is called on the window.
            if (isPrivateSpace() && PrivateSpaceManager.getProfileState() != 2) {
                pendingTransition = null;
                resetState();
                this.attachedView.canSwipeBack();
                return;
            }

            // Unlike onDataUpdate, this path always clears the grid and scrolls it to the top
            // before reloading.
            updateProfileReceiver();
            this.pageGrid.removeAllViews();
            this.pageGrid.scrollTo(0, 0);
            reloadApps();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        WindowHost host = (WindowHost) this.contextHolder;
        // A square size counts as landscape, since portrait needs width strictly below height.
        boolean isPortrait = width < height;
        int rows;
        int cols;
        // Grid size setting 1 gives 8 rows by 5 columns in portrait (5 by 8 in landscape); any
        // other value gives 7 by 4 (4 by 7).
        if (((Integer) AppComponents.components.serviceContainer.getService(GridSizeSetting.class).value.getValue()).intValue() == 1) {
            if (isPortrait) {
                rows = 8;
                cols = 5;
            } else {
                rows = 5;
                cols = 8;
            }
        } else {
            if (isPortrait) {
                rows = 7;
                cols = 4;
            } else {
                rows = 4;
                cols = 7;
            }
        }
        this.pageGrid.setGridCounts(rows, cols);
        PreviewGrid view = this.pageGrid;
        BaseActivity target = (BaseActivity) host;

        // The horizontal inset is split in half, one half on each side.
        int centeredHorizontalPadding = target.pageMetrics.getHorizontalInset() / 2;
        view.setPadding(centeredHorizontalPadding, 0, target.pageMetrics.getHorizontalInset() / 2, 0);

        GridContainerView gridContainerView = this.pageGrid;
        BaseActivity baseActivity = (BaseActivity) host;

        // Content starts below the top inset, one vertical inset, the search bar height and a
        // second vertical inset.
        int startRendering = baseActivity.insets.top + baseActivity.pageMetrics.getVerticalInset() + LauncherUtils.getDimensionPixelSize2(R.dimen.app_lib_search_bar_height) + baseActivity.pageMetrics.getVerticalInset();
        gridContainerView.setRenderingStartInVertical(startRendering);

        PreviewGrid gridView = this.pageGrid;
        BaseLauncherActivity activityBase = (BaseLauncherActivity) host;
        // Bottom padding is 20% of one row's height plus the bottom inset; height/getGridRow() is
        // integer division, so height 2000 with 8 rows gives 250 * 0.2 = 50 px plus the inset.
        int innerBottomPadding = (int) ((height / gridView.getGridRow()) * 0.2f) + activityBase.insets.bottom;
        gridView.setInnerBottomPadding(innerBottomPadding);

        // The first size pass attaches the grid under the anchor and loads apps; later passes only
        // visit the visible children with a SwitchDelegate.
        if (this.pageGrid.getParent() == null) {
            this.anchorView.addView(this.pageGrid);
            reloadApps();
        } else {
            CompatUtils.forEachVisibleChild(this.pageGrid, new SwitchDelegate(17, this));
        }
    }

    @Override
    public final AnimatorConfig createState() {
        AnimatorConfig state = new AnimatorConfig();
        state.duration = 420L;
        state.baseOffset = this.baseOffset;
        state.interpolator = InterpolatorCache.getPathInterpolator(2.0f);
        return state;
    }

    @Override
    public final void bindTouchHelper(int containerType, ContextTask contentRootView) {
        this.anchorView = contentRootView;
        contentRootView.setOnClickListener(new ClickDispatcher2(2, this));
        this.pageGrid = new PreviewGrid((Context) this.contextHolder);
        this.pageGrid.createState();
    }

    @Override
    public final Boolean intercept(MotionEvent ev) {
        // Never claims touch events.
        return Boolean.FALSE;
    }

    @Override
    public final int getAnimationDuration() {
        int delay = 0;
        if (!this.collapsed) {
            delay = this.baseOffset;
        }
        return delay + 420;
    }

    @Override
    public final Interpolator getInterpolator() {
        return InterpolatorCache.getPathInterpolator(2.0f);
    }

    @Override
    public final int getContentType() {
        return 10;
    }

    @Override
    public final Integer getBackgroundColorOverride() {
        // -16777216 is 0xFF000000, opaque black as an ARGB int, passed to withAlpha with 0.5.
        return ColorUtils.withAlpha(-16777216, 0.5f);
    }

    @Override
    public final int getDefaultDuration() {
        return getAnimationDuration();
    }

    @Override
    public final void onQueryChanged(String key) {
        // Queues a QueryRunnable with mode 1 on the main thread; onAppChanged uses mode 0 for the
        // same runnable type.
        ThreadUtils.runOnMainThread(new QueryRunnable(this, key, 1));
    }

    public final void addGroupTitle(String title) {
        View v = LayoutInflater.from((Context) this.contextHolder).inflate(R.layout.app_group_title, null, false);
        // missingId tracks the first view not found: it starts as the action id and moves to the
        // title id once the action view exists, so the report names the view that was missing.
        int missingId = R.id.action;
        TextView action = (TextView) ThemeUtils2.findViewInChildren(v, R.id.action);
        if (action != null) {
            missingId = R.id.title;
            TextView text = (TextView) ThemeUtils2.findViewInChildren(v, R.id.title);
            if (text != null) {
                FrameLayout layout = (FrameLayout) v;
                text.setText(title);
                action.setVisibility(View.GONE);
                action.setOnClickListener(null);
                // The title spans every column of row 0; showPrivateApps places apps from row 1
                // down.
                this.pageGrid.addItem(layout, new DualAnchorLayoutParams(DualAnchorLayoutParams.WRAP_CONTENT, DualAnchorLayoutParams.WRAP_CONTENT, GridCell.create(0, 0.8f, this.pageGrid.getGridCol()), GridCell.create(0, 0.8f, 1)));
                return;
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final Integer computeAccentColor() {
        return 0;
    }

    @Override
    public final void onAlphaChanged(float alpha, boolean immediate) {
        // Collapsed mode: the anchor stays opaque and the grid itself fades and grows out of the
        // preview rectangle.
        if (this.collapsed) {
            this.anchorView.setAlpha(1.0f);
            View view = this.pageGrid;
            // Grid alpha stays 0 up to window alpha 0.12, ramps linearly and reaches 1 at 0.62;
            // for example alpha 0.37 gives (0.37 - 0.12) / 0.5 = 0.5.
            float contentProgress = alpha <= 0.12f ? 0.0f : alpha >= 0.62f ? 1.0f : (alpha - 0.12f) / 0.5f;
            view.setAlpha(contentProgress);
            if (this.hasScaleAnchor && this.pageGrid != null) {
                // Scale moves from the preview scale at alpha 0 to 1 at alpha 1, and translation
                // from the preview offset to 0; with scaleX 0.25 and alpha 0.5 the grid's scale is
                // 0.75 * 0.5 + 0.25 = 0.625.
                this.pageGrid.setScaleX((1.0f - this.scaleX) * alpha + this.scaleX);
                this.pageGrid.setScaleY((1.0f - this.scaleY) * alpha + this.scaleY);
                this.pageGrid.setTranslationX(((0.0f - this.transitionOffsetX) * alpha) + this.transitionOffsetX);
                this.pageGrid.setTranslationY(((0.0f - this.transitionOffsetY) * alpha) + this.transitionOffsetY);
            }
        } else {
            this.anchorView.setAlpha(alpha);
        }

        // The source view grows from 1 to about 1.08 and fades from 1 to 0 as the window opens;
        // after onDismiss sets detached, it is left alone.
        if (!this.detached) {
            View target = findTargetView();
            if (target != null) {
                float nextScale = 1.0f + (alpha * 0.08000004f);
                target.setScaleX(nextScale);
                target.setScaleY(nextScale);
                target.setAlpha(1.0f - alpha);
            }
        }
    }

    @Override
    public final boolean isExpanded() {
        stopPrivateSpaceListening();

        if (this.animationRunning) {
            return true;
        }

        // Bumping revision makes any playTransition still posted from onShow return without doing
        // anything.
        this.revision++;

        // The reverse flight needs an earlier burst open and anchor bounds that can still be
        // measured now.
        if (this.wasOpened) {
            PreviewTransition data = this.activeTransition;
            if (data != null && updateAnchorBounds(data.bounds)) {
                // Any open burst is cleared and the previous grid icons shown before
                // buildPreviewItems collects a fresh set.
                cancelAnimator();
                setAnimatedViewsAlpha(1.0f);
                this.animatedViews.clear();

                ArrayList previewItems = buildPreviewItems(data);
                if (!previewItems.isEmpty()) {
                    this.animationRunning = true;
                    // Preview items and grid icons are hidden so only the flying copies show;
                    // start(..., false) runs the burst the other way from the current progress.
                    setItemsAlpha(0.0f);
                    setAnimatedViewsAlpha(0.0f);
                    AnimatorConfig state = createState();
                    ArrayList elementStates = new ArrayList();

                    for (int i = 0; i < previewItems.size(); i++) {
                        elementStates.add((LabelViewState) previewItems.get(i));
                    }

                    this.previewAnimator = new BurstAnimator(this.anchorView, elementStates, state.duration, (Interpolator) state.interpolator, true);
                    this.previewAnimator.start(this.attachedView.getDisplayProgress(), false);

                    WindowContainerView container = this.attachedView;
                    // At 0 the items are back in the preview: show them and close the window.
                    container.animateProgress(container.getDisplayProgress(), 0.0f, () -> {
                        setItemsAlpha(1.0f);
                        cancelAnimator();
                        container.notifyWindowDismiss();
                    });

                    return true;
                }
            }
        }

        // Collapsed with no reverse flight: everything is made visible again and the running flag
        // set, without starting an animation.
        if (this.collapsed) {
            this.animationRunning = true;
            setItemsAlpha(1.0f);
            setAnimatedViewsAlpha(1.0f);
            return false;
        }

        // The running flag stays set only if a transition exists; ScaleTransition mode 1 runs the
        // close, mode 0 the open.
        this.animationRunning = this.activeTransition != null;
        ViewDelegate transition = new ScaleTransition(this.anchorView, 1);
        transition.stateHolder = createState();
        transition.refreshView();
        transition.startAnimation(null);

        return false;
    }

    @Override
    public final void onAppInstalled(LauncherActivityInfo appInfo) {
        onAppChanged(appInfo);
    }

    @Override
    public final void onAppChanged(LauncherActivityInfo appInfo) {
        // A null activity is ignored; otherwise a key from buildLauncherKey is queued with
        // QueryRunnable mode 0.
        if (appInfo == null) return;
        String key = ApkSigningBlockVerifier.buildLauncherKey(appInfo);
        ThreadUtils.runOnMainThread(new QueryRunnable(this, key, 0));
    }

    /** The app registry's removal and change events (ListenerAction 1/3) under this page's names. */
    @Override
    public final void onPackageRemoved(String packageName) {
        onQueryChanged(packageName);
    }

    @Override
    public final void onPackageChanged(String packageName) {
        onQueryValidated(packageName);
    }

    @Override
    public final void onQueryValidated(String key) {
        // Only keys accepted by ContentUtils.isPackageAllowed are queued; others are dropped.
        BaseActivity host = (BaseActivity) (WindowHost) this.contextHolder;
        if (!ContentUtils.isPackageAllowed(host, key, false)) {
            return;
        }
        ThreadUtils.runOnMainThread(new QueryRunnable(this, key, 1));
    }

    @Override
    public final void onHide() {
        // Clears detached so onAlphaChanged touches the source view again, and adds this page to
        // the app registry's listeners under the registry's lock.
        this.detached = false;
        AppComponents2 registrar = ((AppListManager) ((BaseLauncherActivity) ((WindowHost) this.contextHolder)).getLauncherModel().appListManager).appRegistry;
        synchronized (registrar) {
            ((HashSet) registrar.listeners).add(this);
        }
        updateProfileReceiver();
    }

    @Override
    public final void onDismiss() {
        // Invalidates pending app loads before unregistering, so a result that arrives later is
        // dropped by isStillCurrent.
        this.transitionId++;
        ((AppListManager) ((BaseLauncherActivity) ((WindowHost) this.contextHolder)).getLauncherModel().appListManager).removeListener(this);
        stopPrivateSpaceListening();

        if (this.profileReceiver != null) {
            AnalyticsLogger.unregisterReceiver(((Context) this.contextHolder).getApplicationContext(), this.profileReceiver);
            this.profileReceiver = null;
        }

        // Also cancels a posted playTransition, then clears the animator and restores the preview
        // items and grid icons to full alpha.
        this.revision++;
        cancelAnimator();
        setAnimatedViewsAlpha(1.0f);
        setItemsAlpha(1.0f);
        this.collapsed = false;
        this.detached = true;

        // The source view is restored to scale 1 and alpha 1 after the cached reference is
        // consulted one last time, then forgotten.
        View target = findTargetView();
        if (target != null) {
            target.setScaleX(1.0f);
            target.setScaleY(1.0f);
            target.setAlpha(1.0f);
        }

        this.cachedTargetView = null;
    }

    @Override
    public final void onProgressChanged(float progress) {
        // Display progress is forwarded only to a burst still active.
        BurstAnimator anim = this.previewAnimator;
        if (anim != null && anim.active) {
            anim.setProgress(progress);
        }
    }

    @Override
    public final void onDataUpdate(OverlayEvent requestResult) {
        LauncherItemEntity info = (LauncherItemEntity) requestResult.payload;

        GroupKey key = GroupKey.unflattenFromString(info.componentName);
        if (key == null) {
            pendingTransition = null;
            ViewHelper.reportIssue("unflattenFromString failed: " + info.title + " - " + info.componentName);
            this.attachedView.canSwipeBack();
            return;
        }

        this.userId = key.groupId;

        long id = info.id;
        PreviewTransition transitionData = pendingTransition;

        if (transitionData != null) {
            pendingTransition = null;
            if (transitionData.id == id) {
                resetState();
                this.activeTransition = transitionData;
            }
        }

        if (!isPrivateSpace()) {
            stopPrivateSpaceListening();
        }

        if (isPrivateSpace() && PrivateSpaceManager.getProfileState() != 2) {
            pendingTransition = null;
            resetState();
            this.attachedView.canSwipeBack();
            return;
        }

        updateProfileReceiver();
        if (this.attachedView.stateHolder.enabled) {
            this.pageGrid.removeAllViews();
            reloadApps();
        }
    }

    @Override
    public final void onPause() {
        // Invalidates pending loads, leaves the registry and resets every transition-related view
        // property.
        this.transitionId++;
        ((AppListManager) ((BaseLauncherActivity) ((WindowHost) this.contextHolder)).getLauncherModel().appListManager).removeListener(this);
        stopPrivateSpaceListening();
        resetState();
    }

    @Override
    public final void onShow() {
        // Private space listening starts at most once per show; stopPrivateSpaceListening undoes
        // it.
        if (isPrivateSpace() && !this.listening) {
            this.listening = true;
            PrivateSpaceManager.setGroupActive(true);
        }

        PreviewTransition data = this.activeTransition;
        // Without a transition the window opens with a plain ScaleTransition and progress animated
        // from 0 to 1.
        if (data == null) {
            ViewDelegate transition = new ScaleTransition(this.anchorView, 0);
            transition.stateHolder = createState();
            transition.refreshView();
            transition.startAnimation(null);
            this.attachedView.animateProgress(0.0f, 1.0f, null);
            return;
        }

        this.generation++;
        this.finished = false;
        // A previous transition still running is snapped to its end: progress at 1, animators
        // cancelled, grid and anchor back to identity transforms.
        if (this.animationRunning) {
            if (this.attachedView != null) {
                this.attachedView.animateProgress(1.0f, 1.0f, null);
            }

            cancelAnimator();

            // If the last run opened with a burst, the preview items stay hidden; otherwise they
            // are shown.
            float alpha = this.wasOpened ? 0.0f : 1.0f;
            setItemsAlpha(alpha);

            if (this.pageGrid != null) {
                this.pageGrid.animate().cancel();
                this.pageGrid.setScaleX(1.0f);
                this.pageGrid.setScaleY(1.0f);
                this.pageGrid.setTranslationX(0.0f);
                this.pageGrid.setTranslationY(0.0f);
                this.pageGrid.setAlpha(1.0f);
            }

            if (this.anchorView != null) {
                this.anchorView.animate().cancel();
                this.anchorView.setAlpha(1.0f);
                this.anchorView.setScaleX(1.0f);
                this.anchorView.setScaleY(1.0f);
                this.anchorView.setTranslationX(0.0f);
                this.anchorView.setTranslationY(0.0f);
            }

            setAnimatedViewsAlpha(1.0f);
            this.animationRunning = false;

            if (this.attachedView != null) {
                this.attachedView.setDisplayProgressImmediately(1.0f);
            }
        }

        // hasStarted limits the open to one posted task per transition; resetState clears it.
        if (this.hasStarted) {
            return;
        }

        this.hasStarted = true;
        // Collapsed open: the grid starts invisible at progress 0, and the posted task carries the
        // transition, start time and revision that playTransition takes.
        this.collapsed = true;
        this.anchorView.setAlpha(1.0f);
        this.pageGrid.setAlpha(0.0f);
        this.attachedView.setDisplayProgressImmediately(0.0f);

        int rev = this.revision;
        long uptimeMillis = SystemClock.uptimeMillis();
        this.pageGrid.post(new ScheduledRunnable(this, data, uptimeMillis, rev, 0));
    }

    /**
     * Matches grid children to preview items by label and returns one LabelViewState per child to
     * animate, adding each child to animatedViews in the same order. Matched children fly from
     * their preview bounds ("direct_preview"); unmatched children near the anchor fly from their
     * own position mapped into the preview rectangle ("burst_from_anchor").
     */
    public final ArrayList buildPreviewItems(PreviewTransition data) {
        ArrayList out = new ArrayList();
        HashMap sourceByKey = new HashMap();
        ArrayList sources = data.previewItems;

        for (int i = 0; i < sources.size(); i++) {
            PreviewItem item = (PreviewItem) sources.get(i);
            String key = item.key;
            // Items with an empty key can never be matched and are left out of the map.
            if (!key.isEmpty()) {
                sourceByKey.put(key, item);
            }
        }

        // An empty list means no burst; playTransition then opens without one and isExpanded
        // closes without one.
        if (sourceByKey.isEmpty() || this.pageGrid == null || this.anchorView == null) {
            return out;
        }

        int[] anchorOnScreen = new int[2];
        this.anchorView.getLocationOnScreen(anchorOnScreen);
        // Unmatched children are kept only within half the anchor's height above or below it; for
        // an anchor at y 0 and 2000 px tall that band is -1000 to 3000.
        float verticalTolerance = this.anchorView.getHeight() * 0.5f;
        float minTop = anchorOnScreen[1] - verticalTolerance;
        float maxBottom = anchorOnScreen[1] + this.anchorView.getHeight() + verticalTolerance;

        for (int i = 0; i < this.pageGrid.getChildCount(); i++) {
            View child = this.pageGrid.getChildAt(i);
            if (!(child instanceof DraggableItem)) continue;

            DraggableItem itemView = (DraggableItem) child;
            if (child.getWidth() == 0 || child.getHeight() == 0) continue;

            LauncherItemEntity entity = itemView.getMetaData();
            if (entity == null) continue;

            String key = entity.getLabel();
            PreviewItem source = (PreviewItem) sourceByKey.get(key);
            IconLabelView labelView = null;

            if (child instanceof IconLabelView) {
                labelView = (IconLabelView) child;
            }

            int[] childOnScreen = new int[2];
            // Child positions come from layout offsets minus scroll, so any scale or translation
            // on the grid is not included.
            childOnScreen[0] = anchorOnScreen[0] + this.pageGrid.getLeft() - this.pageGrid.getScrollX() + child.getLeft();
            childOnScreen[1] = anchorOnScreen[1] + this.pageGrid.getTop() - this.pageGrid.getScrollY() + child.getTop();

            RectF targetBounds = new RectF();
            boolean hasIconLikeBounds = false;

            // The icon rectangle comes from the label view's bounds offset by its padding, when
            // those bounds are non-empty.
            if (labelView != null) {
                Rect labelBounds = labelView.getBounds();
                if (labelBounds.width() > 0 && labelBounds.height() > 0) {
                    float left = childOnScreen[0] + labelView.getValidPaddingHorizontal() + labelBounds.left;
                    float top = childOnScreen[1] + labelView.getPaddingTop() + labelBounds.top;
                    targetBounds = new RectF(left, top, left + labelBounds.width(), top + labelBounds.height());
                    hasIconLikeBounds = true;
                }
            }

            // Otherwise a square of the child's shorter side is centered in it; a 120 by 160 child
            // at (0,0) gives (0,20,120,140).
            if (!hasIconLikeBounds) {
                int itemWidth = child.getWidth();
                int itemHeight = child.getHeight();
                if (itemWidth > 0 && itemHeight > 0) {
                    float size = Math.max(1.0f, Math.min(itemWidth, itemHeight));
                    float centerX = childOnScreen[0] + itemWidth / 2.0f;
                    float centerY = childOnScreen[1] + itemHeight / 2.0f;
                    float halfSize = size / 2.0f;
                    targetBounds = new RectF(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
                }
            }

            if (targetBounds.isEmpty()) continue;

            // Matched children are always kept; unmatched ones only when they overlap the band.
            boolean isVisible = source != null || (targetBounds.top <= maxBottom && targetBounds.bottom >= minTop);
            if (!isVisible) continue;

            LabelViewState specs = new LabelViewState();

            entity.getLabel();
            Bitmap iconBitmap = null;
            Drawable drawable = null;
            if (labelView != null) {
                Drawable[] drawables = labelView.getCompoundDrawables();
                // Index 1 of getCompoundDrawables is the top drawable, the icon above the label.
                drawable = drawables[1];
            }

            if (drawable != null) {
                Rect drawableBounds = labelView.getBounds();
                // The bitmap is square, its side taken from the bounds width, else the child's
                // width, and at least 1 px.
                int iconSize = drawableBounds.width() > 0 ? drawableBounds.width() : child.getWidth();
                iconSize = Math.max(1, iconSize);
                iconBitmap = WallpaperUtils.drawableToBitmap(drawable, iconSize, iconSize);
            }

            specs.icon = iconBitmap;

            // Matched children need non-empty preview bounds and an icon, their own or the
            // preview's fallback, and start fully opaque.
            if (source != null) {
                RectF previewBounds = new RectF(source.bounds);
                if (previewBounds.isEmpty()) continue;

                if (specs.icon == null) {
                    specs.icon = source.fallbackIcon;
                }
                if (specs.icon == null) continue;

                specs.previewMode = "direct_preview";
                specs.startAlpha = 1.0f;
                setSpecBounds(specs, previewBounds, targetBounds, anchorOnScreen);
            } else {
                // Unmatched children need their own icon and start at alpha 0.
                if (iconBitmap == null) continue;

                specs.previewMode = "burst_from_anchor";
                specs.startAlpha = 0.0f;
                specs.alphaFadeFraction = 0.25f;

                // The start point applies the grid's collapsed transform: anchorCenter + offset +
                // (target - anchorCenter) * scale. With anchor center 540, offset -300, scale 0.25
                // and target center 940, the start center is 340; a 120 px icon starts 30 px wide.
                float scaledCenterX = anchorCenterX + transitionOffsetX + (targetBounds.centerX() - anchorCenterX) * scaleX;
                float scaledCenterY = anchorCenterY + transitionOffsetY + (targetBounds.centerY() - anchorCenterY) * scaleY;
                float halfWidth = Math.max(1.0f, targetBounds.width() * scaleX) / 2.0f;
                float halfHeight = Math.max(1.0f, targetBounds.height() * scaleY) / 2.0f;
                RectF startBounds = new RectF(scaledCenterX - halfWidth, scaledCenterY - halfHeight, scaledCenterX + halfWidth, scaledCenterY + halfHeight);

                setSpecBounds(specs, startBounds, targetBounds, anchorOnScreen);
            }

            if (labelView != null) {
                CharSequence text = labelView.getText();
                if (!TextUtils.isEmpty(text)) {
                    Rect labelTextBounds = labelView.getBounds();
                    // The label area lies below the icon: it starts at top padding plus icon
                    // height plus drawable padding and fills the remaining padded width and
                    // height.
                    if (labelTextBounds.width() > 0 && labelTextBounds.height() > 0 && !(specs.endSize <= 0.0f)) {
                        int textLeft = labelView.getPaddingLeft();
                        int textTop = labelView.getPaddingTop() + labelTextBounds.height() + labelView.getCompoundDrawablePadding();
                        int textWidth = labelView.getWidth() - labelView.getPaddingLeft() - labelView.getPaddingRight();
                        int textHeight = labelView.getHeight() - textTop - labelView.getPaddingBottom();

                        if (textWidth > 0 && textHeight > 0) {
                            float labelCenterX = childOnScreen[0] + textLeft + textWidth / 2.0f - anchorOnScreen[0];
                            float labelCenterY = childOnScreen[1] + textTop + textHeight / 2.0f - anchorOnScreen[1];
                            // labelRatio is the icon's start-to-end size ratio (30 px start and
                            // 120 px end give 0.25), used with both icon centers to place where
                            // the label starts.
                            float labelRatio = specs.startSize / specs.endSize;

                            specs.text = text.toString();
                            specs.textColor = ColorTools.withAlpha(labelView.getCurrentTextColor(), 255);
                            specs.textSizePx = labelView.getTextSize();
                            specs.maxLines = Math.max(1, labelView.getMaxLines());
                            specs.ellipsize = labelView.getEllipsize();
                            specs.typeface = labelView.getTypeface();
                            specs.letterSpacing = labelView.getLetterSpacing();
                            specs.shadowRadius = labelView.getShadowRadius();
                            specs.shadowDx = labelView.getShadowDx();
                            specs.shadowDy = labelView.getShadowDy();
                            specs.shadowColor = labelView.getShadowColor();
                            specs.labelWidth = textWidth;
                            specs.labelHeight = textHeight;
                            specs.labelStartX = MathUtils.interpolate(labelCenterX, specs.endCenterX, labelRatio, specs.startCenterX);
                            specs.labelStartY = MathUtils.interpolate(labelCenterY, specs.endCenterY, labelRatio, specs.startCenterY);
                            specs.labelEndX = labelCenterX;
                            specs.labelEndY = labelCenterY;
                        }
                    }
                }
            }

            out.add(specs);
            this.animatedViews.add(child);
        }

        return out;
    }

    public final void cancelAnimator() {
        // Calling it again with no animator does nothing.
        BurstAnimator animator = this.previewAnimator;
        if (animator != null) {
            animator.clear();
            this.previewAnimator = null;
        }
    }

    /**
     * Calls setGroupActive(false) only when onShow had turned it on, so calls do not unbalance
     * each other.
     */
    public final void stopPrivateSpaceListening() {
        if (!this.listening) {
            return;
        }

        this.listening = false;
        PrivateSpaceManager.setGroupActive(false);
    }

    /**
     * Derives the grid-to-preview transform, returning false and keeping the old values when a
     * size is zero or negative. Example: a 1080 by 1920 grid at the anchor's origin (0,0) with
     * target (100,300,370,780) gives scale 0.25 both ways, anchor center (540,960) and offset
     * (-305,-420).
     */
    public final boolean updateAnchorBounds(RectF target) {
        if (this.pageGrid == null || this.anchorView == null) {
            return false;
        }

        int containerWidth = this.pageGrid.getWidth();
        int containerHeight = this.pageGrid.getHeight();
        float targetWidth = target.width();
        float targetHeight = target.height();

        if (containerWidth <= 0 || containerHeight <= 0 || targetWidth <= 0.0f || targetHeight <= 0.0f) {
            return false;
        }

        this.scaleX = targetWidth / containerWidth;
        this.scaleY = targetHeight / containerHeight;

        int[] anchorOnScreen = new int[2];
        this.anchorView.getLocationOnScreen(anchorOnScreen);
        float baseCenterX = anchorOnScreen[0] + this.pageGrid.getLeft() + containerWidth / 2.0f;
        float baseCenterY = anchorOnScreen[1] + this.pageGrid.getTop() + containerHeight / 2.0f;

        this.anchorCenterX = baseCenterX;
        this.anchorCenterY = baseCenterY;
        this.transitionOffsetX = target.centerX() - baseCenterX;
        this.transitionOffsetY = target.centerY() - baseCenterY;
        this.hasScaleAnchor = true;
        return true;
    }

    public final boolean isStillCurrent(int revisions) {
        // A load result applies only if no later reload, pause or dismiss changed transitionId and
        // the page and anchor are still attached.
        return revisions == this.transitionId && this.isViewAttached() && this.anchorView != null && this.anchorView.isAttachedToWindow();
    }

    public final boolean isPrivateSpace() {
        // The group id read from the component name in the data events decides this.
        return this.userId == -10086;
    }

    public final View findTargetView() {
        // Source view lookup order: the transition's anchor reference, then the cached view if
        // still attached, then a search of the shown windows.
        PreviewTransition data = this.activeTransition;
        WeakReference ref = data == null ? null : data.anchorRef;
        View target = ref != null ? (View) ref.get() : null;
        if (target != null) {
            return target;
        }

        target = this.cachedTargetView != null ? (View) this.cachedTargetView.get() : null;
        if (target != null && target.isAttachedToWindow()) {
            return target;
        }

        DragCallback items = ((LocalWindowManager) ((BaseLauncherActivity) ((WindowHost) this.contextHolder)).getLauncherModel().windowManager).getShownWindows();
        WindowContainerView self = this.attachedView;
        WindowContainerView other = null;

        if (items != null) {
            ArrayList windows = items.items;
            // The window after this one in the shown list is chosen; if this one is last there is
            // none, and if it is not in the list the first window is used.
            if (!items.isEmpty() && self != null) {
                int count = items.size();
                int i = 0;
                while (true) {
                    if (i >= count) {
                        other = (WindowContainerView) windows.get(0);
                        break;
                    }
                    if (windows.get(i) == self) {
                        if (i + 1 < count) {
                            other = (WindowContainerView) windows.get(i + 1);
                        }
                        break;
                    }
                    i++;
                }
            }
        }

        ComponentBase2 window;
        // That window's touch helper view becomes the target and is cached weakly for later calls.
        target = other == null || (window = other.component) == null ? null : window.ensureTouchHelper();
        this.cachedTargetView = target != null ? new WeakReference(target) : null;
        return target;
    }

    public final void reloadApps() {
        // For the private space, loading only happens in profile state 2; otherwise canSwipeBack
        // is called on the window.
        if (this.isPrivateSpace() && PrivateSpaceManager.getProfileState() != 2) {
            this.attachedView.canSwipeBack();
            return;
        }

        // Every load started below carries requestId, so results from an earlier reload are
        // dropped.
        int requestId = ++this.transitionId;
        this.pageGrid.scrollTo(0, 0);
        this.pageGrid.removeAllViews();

        if (this.isPrivateSpace()) {
            if (requestId == this.transitionId) {
                // The private space gets only a title row; other groups post a category reload
                // through ReloadTask with a CategoryCallback.
                this.addGroupTitle(((Context) this.contextHolder).getString(R.string.private_space_title));
            }
        } else {
            AppCategoryStore categoryHost = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
            int userId = this.userId;
            CategoryCallback callback = new CategoryCallback(this, requestId, 2);
            TaskRunner.post(new ReloadTask(categoryHost, userId, callback, 3));
        }

        final PreviewGrid targetView = this.pageGrid;
        if (this.isPrivateSpace()) {
            // Private space apps load on the serial executor; other groups load through
            // AppLabelRepository.loadRange with a StateHolder.
            ThreadUtils.executeSerial(new IndexedTaskRunnable(this, requestId, targetView, 1));
            return;
        }
        AppContainer.instance.get(AppLabelRepository.class).loadRange(this.userId, new StateHolder(this, requestId, targetView, 3));
    }

    /**
     * The private space's apps (reloadApps' serial load), on the main thread: placed on the grid
     * row by row from the second row, skipping keys in listeners; a stale request is dropped.
     */
    public final void showPrivateApps(int requestId, PreviewGrid grid, List infos) {
        if (!isStillCurrent(requestId)) {
            return;
        }
        // The profile state is checked again because it can change while the load runs.
        if (PrivateSpaceHelper.getProfileState() != 2) {
            this.attachedView.canSwipeBack();
            return;
        }
        int added = 0;
        for (Object o : infos) {
            LauncherActivityInfo info = (LauncherActivityInfo) o;
            if (info == null || this.listeners.contains(CliSetupUtils.buildComponentKey(info))) {
                continue;
            }
            LauncherItemEntity metadata = ItemFactory.createFromLauncherActivity(-2L, 100003, info);
            metadata.screenId = -2;
            // Apps fill the grid row by row starting at row 1; with 4 columns the sixth app (added
            // 5) goes to column 1, row 2.
            grid.addItem(this.helper.createItem(metadata).getView(), new DualAnchorLayoutParams(-2, -2,
                    GridCell.create(added % grid.getGridCol(), 0.8f, 1),
                    GridCell.create(added / grid.getGridCol() + 1, 0.8f, 1)));
            added++;
        }
        grid.requestLayout();
    }

    /**
     * Opens with a burst after the grid is laid out. Returns at once if a close bumped revision,
     * an animation already runs, views are detached, or another transition replaced data.
     */
    public final void playTransition(PreviewTransition data, long startTime, int expectedRevision) {
        if (expectedRevision != this.revision || this.animationRunning || !this.isViewAttached() || this.anchorView == null || !this.anchorView.isAttachedToWindow() || this.pageGrid == null || this.activeTransition != data) {
            return;
        }

        this.cancelAnimator();
        // hasAnchor is kept apart from ready: if icons never become ready, the burst is still
        // tried when the anchor was measured.
        boolean hasAnchor = this.updateAnchorBounds(data.bounds);
        boolean ready = hasAnchor;

        if (ready) {
            // Ready means the loop finishes with at least one checked child and every checked
            // child has a size, metadata and an icon; a child that fails stops the loop as not
            // ready. With no checked child it stays false, so the page retries until the 400 ms
            // run out.
            boolean iconReady = false;
            if (this.pageGrid != null && this.anchorView != null) {
                HashMap sourceByKey = new HashMap();
                ArrayList sources = data.previewItems;

                for (int i = 0; i < sources.size(); i++) {
                    PreviewItem item = (PreviewItem) sources.get(i);
                    String key = item.key;
                    if (!key.isEmpty()) {
                        sourceByKey.put(key, item);
                    }
                }

                if (!sourceByKey.isEmpty()) {
                    float verticalTolerance = this.anchorView.getHeight() * 0.5f;
                    // This band is relative to the anchor, matching buildPreviewItems' screen band
                    // as long as the grid's top is measured from the anchor.
                    float minTop = -verticalTolerance;
                    float maxBottom = this.anchorView.getHeight() + verticalTolerance;

                    for (int i = 0; i < this.pageGrid.getChildCount(); i++) {
                        View child = this.pageGrid.getChildAt(i);
                        if (!(child instanceof DraggableItem)) continue;

                        DraggableItem itemView = (DraggableItem) child;
                        if (child.getWidth() == 0 || child.getHeight() == 0) {
                            iconReady = false;
                            break;
                        }

                        LauncherItemEntity entity = itemView.getMetaData();
                        if (entity == null) {
                            iconReady = false;
                            break;
                        }

                        String key = entity.getLabel();
                        PreviewItem source = (PreviewItem) sourceByKey.get(key);
                        IconLabelView labelView = null;

                        if (child instanceof IconLabelView) {
                            labelView = (IconLabelView) child;
                        }

                        if (source == null) {
                            int top = this.pageGrid.getTop() - this.pageGrid.getScrollY() + child.getTop();

                            if (top > maxBottom || top + child.getHeight() < minTop) {
                                continue;
                            }

                            if (labelView != null) {
                                Drawable[] drawables = labelView.getCompoundDrawables();
                                Drawable drawable = drawables[1];
                                if (drawable != null) {
                                    iconReady = true;
                                    continue;
                                }
                            }

                            iconReady = false;
                            break;
                        }

                        if (labelView != null) {
                            Drawable[] drawables = labelView.getCompoundDrawables();
                            Drawable drawable = drawables[1];
                            if (drawable != null) {
                                iconReady = true;
                                continue;
                            }
                        }

                        // A matched child without its own drawable can still use the preview's
                        // fallback icon.
                        if (source.fallbackIcon != null) {
                            iconReady = true;
                            continue;
                        }

                        iconReady = false;
                        break;
                    }
                }
            }
            ready = iconReady;
        }

        // Icons may not be laid out yet; retry on the next frames for a short while
        if (!ready && SystemClock.uptimeMillis() - startTime < 400L) {
            this.pageGrid.postOnAnimation(new ScheduledRunnable(this, data, startTime, expectedRevision, 1));
            return;
        }

        this.animatedViews.clear();
        List burstConfigs = hasAnchor ? this.buildPreviewItems(data) : new ArrayList();

        // No burst: with an anchor, only the window progress runs; without one, collapsed mode
        // ends, the grid transform is reset and a plain ScaleTransition opens the window.
        if (burstConfigs.isEmpty()) {
            if (hasAnchor) {
                this.attachedView.animateProgress(0.0f, 1.0f, null);
            } else {
                this.collapsed = false;
                this.resetContainerTransform();
                ViewDelegate transition = new ScaleTransition(this.anchorView, 0);
                transition.stateHolder = this.createState();
                transition.refreshView();
                transition.startAnimation(null);
                this.attachedView.animateProgress(0.0f, 1.0f, null);
            }

            return;
        }

        // Grid icons and preview items are hidden so only the copies show; wasOpened lets
        // isExpanded fly them back on close.
        this.setAnimatedViewsAlpha(0.0f);
        this.setItemsAlpha(0.0f);
        this.wasOpened = true;

        AnimatorConfig state = this.createState();
        ArrayList elementStates = new ArrayList();
        ContextTask animationRoot = this.anchorView;

        for (int i = 0; i < burstConfigs.size(); i++) {
            Object item = burstConfigs.get(i);
            elementStates.add((LabelViewState) item);
        }

        this.previewAnimator = new BurstAnimator(animationRoot, elementStates, state.duration, (Interpolator) state.interpolator, true);
        // The copies reached the grid: the real icons show and the copies go.
        this.previewAnimator.onEnd = () -> {
            setAnimatedViewsAlpha(1.0f);
            cancelAnimator();
        };
        this.previewAnimator.start(this.attachedView.getDisplayProgress(), true);
        // The window is fully open: a burst still running ends as above.
        this.attachedView.animateProgress(0.0f, 1.0f, () -> {
            BurstAnimator running = this.previewAnimator;
            if (running != null && running.active) {
                running.finish();
            }
        });
    }

    public final void resetState() {
        // The animator is cleared before alphas are restored, so no copies remain over the
        // restored views.
        this.cancelAnimator();
        this.setItemsAlpha(1.0f);

        View target = this.findTargetView();
        if (target != null) {
            target.setScaleX(1.0f);
            target.setScaleY(1.0f);
            target.setAlpha(1.0f);
        }

        this.cachedTargetView = null;
        this.setAnimatedViewsAlpha(1.0f);
        this.animatedViews.clear();
        this.collapsed = false;
        this.hasScaleAnchor = false;
        this.hasStarted = false;
        this.wasOpened = false;
        this.animationRunning = false;
        this.finished = false;
        this.generation++;

        // activeTransition is cleared only after setItemsAlpha has used it to reach the preview
        // items.
        this.activeTransition = null;
        this.resetContainerTransform();

        if (this.anchorView != null) {
            this.anchorView.setAlpha(1.0f);
            this.anchorView.setScaleX(1.0f);
            this.anchorView.setScaleY(1.0f);
            this.anchorView.setTranslationX(0.0f);
            this.anchorView.setTranslationY(0.0f);
        }
    }

    public final void resetContainerTransform() {
        if (this.pageGrid == null) {
            return;
        }

        // Any running view property animation is cancelled first so it cannot overwrite the reset
        // values.
        this.pageGrid.animate().cancel();
        this.pageGrid.setAlpha(1.0f);
        this.pageGrid.setScaleX(1.0f);
        this.pageGrid.setScaleY(1.0f);
        this.pageGrid.setTranslationX(0.0f);
        this.pageGrid.setTranslationY(0.0f);
    }

    public final void setItemsAlpha(float alpha) {
        // Without a transition there are no preview items to change; views already collected are
        // skipped.
        PreviewTransition data = this.activeTransition;
        if (data == null) {
            return;
        }

        ArrayList itemViews = data.previewViews;
        for (int i = 0; i < itemViews.size(); i++) {
            WeakReference ref = (WeakReference) itemViews.get(i);
            View view = (View) ref.get();
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    public final void setAnimatedViewsAlpha(float alpha) {
        ArrayList views = this.animatedViews;

        for (int i = 0; i < views.size(); i++) {
            Object item = views.get(i);
            View view = (View) item;
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    public final void updateProfileReceiver() {
        // Outside the private space listening stops and any receiver is unregistered. In it, one
        // receiver is registered on the application context, only while the anchor is attached,
        // for the five profile broadcasts below.
        Context context = (Context) this.contextHolder;
        if (!this.isPrivateSpace()) {
            this.stopPrivateSpaceListening();
            if (this.profileReceiver != null) {
                AnalyticsLogger.unregisterReceiver(context.getApplicationContext(), this.profileReceiver);
                this.profileReceiver = null;
            }
            return;
        }

        if (this.profileReceiver != null || this.anchorView == null || !this.anchorView.isAttachedToWindow()) {
            return;
        }

        this.profileReceiver = new DispatchingReceiver(2, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
        filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
        filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
        filter.addAction("android.intent.action.PROFILE_AVAILABLE");
        filter.addAction("android.intent.action.PROFILE_UNAVAILABLE");
        util.LayoutUtils.registerReceiver(context.getApplicationContext(), this.profileReceiver, filter);
    }
}
