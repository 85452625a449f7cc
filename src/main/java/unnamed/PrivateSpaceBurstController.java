package unnamed;

import androidx.viewbinding.ViewBindings;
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
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class PrivateSpaceBurstController extends AnimatedComponent
        implements TouchInterceptor, LauncherAppsCallback2, AppListener {

    @Override
    public final int getLayoutId() {
        return 10;
    }

    /**
     * Parsed from the item's intent spec in onItem and onSelect. isPrivateSpace compares it with
     * one fixed value, and the non-private load path passes it to the category and label loaders.
     */
    public int userId;
    /**
     * App grid created in bindSlot and added as a child of anchorView on the first onSize. Because
     * of that nesting, startBurstAnimation and buildBurstItems reach a child's position by adding
     * the grid's left and top to the anchor's.
     */
    public ScrollableCarouselView contentView;
    /**
     * Added to DURATION by getAnimDuration while not collapsed, and passed as the start delay by
     * createAnimParams.
     */
    public int startDelay = 50;
    /**
     * Incremented by loadContent, onPause and onDetachedFromWindow. Async load results carry the
     * value they started with, and isAnchorReady drops any result whose value no longer matches.
     */
    public int requestId;

    /**
     * Length in ms of every overlay, scale and window animation configured through
     * createAnimParams.
     */
    private static final int DURATION = 420;

    public final ActionHandlerHost viewPool =
            new ActionHandlerHost(18, new DepthComparator(1));
    /**
     * App keys that showCategoryApps leaves out of the grid.
     */
    public final HashSet listeners = new HashSet();

    public ContextWrapperView anchorView;
    public final ArrayList burstViews = new ArrayList();
    public DispatchingReceiver profileReceiver;
    /**
     * Overlay animator currently playing; cancelPendingAnimator resets and forgets it, and onAlpha
     * drives it only once it has started.
     */
    public LabelAnimator activeAnimator;
    /**
     * The anchorOffset and anchorScale fields are set by computeAnchorTransform: the translation
     * and scale that put the grid's centre and size onto the burst source rectangle. onProgress
     * interpolates from them to identity, and buildBurstItems uses them to place icons inside the
     * shrunk grid.
     */
    public float anchorOffsetX;
    public float anchorOffsetY;
    /**
     * Screen-space centre of the grid as last measured by computeAnchorTransform.
     */
    public float anchorCenterX;
    public float anchorCenterY;
    public float anchorScaleX = 1f;
    public float anchorScaleY = 1f;
    /**
     * Burst mode, set by onResume: onProgress then fades and moves the grid instead of fading
     * anchorView, and getAnimDuration drops startDelay.
     */
    public boolean collapsed;
    /**
     * Set when computeAnchorTransform succeeds; onProgress applies the grid scale and translation
     * only while it is true.
     */
    public boolean hasInitialTransform;
    /**
     * Makes onResume start the burst once per snapshot; resetState clears it.
     */
    public boolean transitionStarted;
    /**
     * Set when startBurstAnimation plays overlays. onCloseRequested then tries the reverse overlay
     * run, and onResume keeps the source views hidden.
     */
    public boolean openedFromFolder;
    /**
     * Bumped by onCloseRequested and onDetachedFromWindow. BurstRunnables capture it, and
     * startBurstAnimation ignores any whose value has moved on.
     */
    public int animationEpoch;
    /**
     * Set on detach and cleared on attach. While it is set, onProgress leaves the view found by
     * findAnchorView untouched.
     */
    public boolean detached;
    /**
     * Snapshot adopted for this window. startBurstAnimation drops any runnable whose snapshot is
     * not this exact object.
     */
    public BurstSnapshot pendingState;
    public int generation;
    /**
     * True while a close animation or reverse overlay run is going. onCloseRequested then returns
     * true without doing anything else, and onResume snaps everything back to the open state.
     */
    public boolean animationRunning;
    public boolean skipNextUpdate;

    /**
     * Static hand-off slot filled outside this class. onItem, and onSelect for type 1, leave it
     * null on every path and adopt it only when its id equals the item's id.
     */
    public static BurstSnapshot pendingSnapshot;

    /**
     * Weak cache of the fallback view found by findAnchorView, reused only while it is still
     * attached; cleared by resetState and onDetachedFromWindow.
     */
    public WeakReference cachedAnchorView;
    /**
     * True between onResume's setGroupActive(true) and clearPrivateSpaceLock's matching false
     * call, so each activation is released exactly once.
     */
    public boolean privateSpaceLocked;

    public PrivateSpaceBurstController(int position, ComponentContext cache) {
        super(position, cache);
    }

    /**
     * Inflates the title layout and adds it at row 0 across every column, which is why app
     * placements start at row 1. vid tracks which id is being looked up, so if either lookup fails
     * the report names the id that was missing.
     */
    public final void addGroupTitle(String title) {
        View titleView = LayoutInflater.from((Context) context)
                .inflate(R.layout.app_group_title, null, false);

        int vid = R.id.action;

        TextView combineView = (TextView) ViewBindings.findChildViewById(titleView, R.id.action);

        if (combineView != null) {
            vid = R.id.title;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(titleView, R.id.title);

            if (titleTextView != null) {
                FrameLayout layout = (FrameLayout) titleView;
                titleTextView.setText(title);
                // The layout's action view is hidden and its click listener dropped; only the text
                // view is used.
                combineView.setVisibility(View.GONE);
                combineView.setOnClickListener(null);
                // Column 0 spanning getGridCol columns and row 0 spanning one row: with 4 columns
                // the title fills cells 0 to 3 of the top row.
                GridLayoutParams lp = new GridLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        MetricsValues.create(0, 0.8f, contentView.getGridCol()),
                        MetricsValues.create(0, 0.8f, 1));
                contentView.addView(layout, lp);
                return;
            }
        }

        ErrorReporter5.report(
                "Missing required view with ID: " + titleView.getResources().getResourceName(vid));
    }

    /**
     * Converts two screen-space rectangles into start and end geometry relative to offset (the
     * anchor's screen position), clamping each side to at least 1 px and using the shorter side as
     * the size. E.g. source (100,300)-(180,360) with offset (0,200) gives start centre (140,130),
     * 80×60, startSize 60.
     */
    public static void fillBurstGeometry(
            TextOverlayStyle s, RectF sourceRect, RectF targetRect, int[] offset) {
        float width = Math.max(1f, sourceRect.width());
        float height = Math.max(1f, sourceRect.height());
        float targetWidth = Math.max(1f, targetRect.width());
        float targetHeight = Math.max(1f, targetRect.height());

        s.startCenterX = sourceRect.centerX() - (float) offset[0];
        s.startCenterY = sourceRect.centerY() - (float) offset[1];
        s.startWidth = width;
        s.startHeight = height;
        s.startSize = Math.min(width, height);
        s.endCenterX = targetRect.centerX() - (float) offset[0];
        s.endCenterY = targetRect.centerY() - (float) offset[1];
        s.endWidth = targetWidth;
        s.endHeight = targetHeight;
        s.endSize = Math.min(targetWidth, targetHeight);
    }

    /**
     * Runs only while its epoch and snapshot are current, no close is running, and both the window
     * and the anchor are attached. It re-posts itself each frame until the grid's icons are ready
     * or 400 ms have passed. It then plays the overlays built by buildBurstItems together with the
     * window's 0→1 progress, or opens plainly when there are none.
     */
    public final void startBurstAnimation(
            BurstSnapshot state, long startTime, int epoch) {
        // onExit, onDetachedFromWindow and onResume's retries share animationEpoch. A BurstRunnable
        // posted before any of them bumps it is dropped here, so a stale start never runs after
        // close or detach.
        if (epoch != animationEpoch) {
            return;
        }
        if (animationRunning || !this.isViewAttached()) {
            return;
        }
        View anchor = this.anchorView;
        if (anchor == null) {
            return;
        }
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        if (this.contentView == null) {
            return;
        }
        // onPause's resetState nulls pendingState without touching animationEpoch, so this
        // identity check is what drops runnables queued before a pause.
        if (this.pendingState != state) {
            return;
        }

        // An animator left from an earlier attempt is reset before geometry is measured again.
        this.cancelPendingAnimator();

        // A geometry failure (zero-size grid or source rectangle) does not end the wait; after the
        // timeout it selects the plain-open path below.
        boolean geometryReady = this.computeAnchorTransform(state.sourceRect);

        boolean burstReady = false;

        if (geometryReady && this.contentView != null && this.anchorView != null) {
            // Snapshot items keyed by item key; an item with an empty key is left out and can
            // never be matched to a grid child.
            HashMap pendingItemMap = new HashMap();
            ArrayList items = state.items;
            int itemCount = items.size();
            for (int i = 0; i < itemCount; i += 1) {
                BurstItem item = (BurstItem) items.get(i);
                if (item.key.isEmpty() == false) {
                    pendingItemMap.put(item.key, item);
                }
            }

            if (pendingItemMap.isEmpty() == false) {
                // Visible band in anchorView coordinates, widened by half the anchor's height on
                // each side: an anchor 2000 px tall gives −1000 to 3000.
                float verticalMargin =
                        0.5f * (float) this.anchorView.getHeight();
                float visibleTop = -verticalMargin;
                float visibleBottom =
                        (float) this.anchorView.getHeight() + verticalMargin;
                int childCount = this.contentView.getChildCount();
                for (int i = 0; i < childCount; i += 1) {
                    View childView = this.contentView.getChildAt(i);
                    // Any child with zero size or no metadata fails the check at once, as does a
                    // child in the band that is not in the snapshot but has no top compound
                    // drawable. A snapshot child may rely on its preview bitmap instead.
                    // burstReady ends true only if some child passed and none failed, so an empty
                    // grid or a snapshot without keyed items waits until the timeout.
                    if (childView instanceof Deletable == false) {
                        continue;
                    }
                    if (childView.getWidth() == 0
                            || childView.getHeight() == 0) {
                        burstReady = false;
                        break;
                    }
                    Deletable deletable = (Deletable) childView;
                    LauncherItemEntity meta = deletable.getMetaData();
                    if (meta == null) {
                        burstReady = false;
                        break;
                    }
                    BurstItem pendingItem =
                            (BurstItem) pendingItemMap.get(meta.getKey());
                    IconLabelView textView = childView instanceof IconLabelView
                            ? (IconLabelView) childView
                            : null;
                    if (pendingItem == null) {
                        // Child top in anchorView coordinates: the grid's top minus its scroll,
                        // plus the child's top. Children outside the band are skipped without
                        // changing burstReady.
                        float top = (float) (
                                this.contentView.getTop()
                                        - this.contentView.getScrollY())
                                + (float) childView.getTop();
                        if (top > visibleBottom || top + (float) childView
                                .getHeight() < visibleTop) {
                            continue;
                        }
                        if (textView == null
                                || textView.getCompoundDrawables()[1]
                                        == null) {
                            burstReady = false;
                            break;
                        }
                        burstReady = true;
                    } else if ((textView == null
                            || textView.getCompoundDrawables()[1] == null)
                            && pendingItem.bitmap == null) {
                        burstReady = false;
                        break;
                    } else {
                        burstReady = true;
                    }
                }
            }
        }

        // Wait up to 400 ms for the grid to lay out its icons
        if (!burstReady) {
            long now = SystemClock.uptimeMillis();
            long timeSinceRequest = now - startTime;

            // Until 400 ms after onResume's start time, retry on each animation frame. After that,
            // go ahead with whatever icons are ready, even if some are missing.
            if (timeSinceRequest < 400L) {
                this.contentView.postOnAnimation(
                        new BurstRunnable(this, state, startTime, epoch, 1));
                return;
            }
        }

        // buildBurstItems refills this list with one entry per overlay.
        this.burstViews.clear();

        ArrayList styles;
        if (geometryReady) {
            styles = buildBurstItems(state);
        } else {
            styles = new ArrayList();
        }

        // No overlays: with good geometry the window just animates its progress from 0 to 1.
        // Otherwise the grid is reset to identity and collapsed is cleared, so onProgress fades
        // anchorView in with the progress while a ScaleAnimator runs on it.
        if (styles.isEmpty()) {
            if (geometryReady) {
                this.attachedView.animateProgress(0f, 1f, null);
                return;
            }

            this.collapsed = false;
            this.resetContentTransform();

            ScaleAnimator scaleAnimator =
                    new ScaleAnimator(this.anchorView, 0);
            scaleAnimator.spec = this.createAnimParams();
            scaleAnimator.prepare();
            scaleAnimator.start(null);
            this.attachedView.animateProgress(0f, 1f, null);
            return;
        }

        // The grid icons that received overlays and the snapshot's source views are hidden, so
        // only the overlays show. openedFromFolder lets onCloseRequested run the reverse overlay
        // animation later.
        this.setBurstViewsAlpha(0f);
        this.setBurstAlpha(0f);
        this.openedFromFolder = true;

        AnimatorConfig animParams = this.createAnimParams();
        ArrayList baked = new ArrayList();
        ContextWrapperView overlaySource = this.anchorView;
        long duration = animParams.duration;
        Interpolator interpolator =
                (Interpolator) animParams.interpolator;

        // Overlays are copied into a separate list that is handed to the animator.
        for (TextOverlayStyle i : (List<TextOverlayStyle>) styles) {
            baked.add(i);
        }

        LabelAnimator labelAnimator =
                new LabelAnimator(
                        overlaySource, baked, duration, interpolator, true);

        this.activeAnimator = labelAnimator;
        labelAnimator.onEnd =
                new BurstCallback(this, 0);
        LabelAnimator runningAnimator = labelAnimator;
        float startProgress =
                this.attachedView.getDisplayProgress();
        // Starts from the window's current display progress, which onResume set to 0, so the
        // overlays and the window stay in step.
        runningAnimator.start(startProgress, true);

        // The window's progress runs from 0 to 1 over the same period as the overlays.
        this.attachedView.animateProgress(
                0f,
                1f,
                new BurstCallback(this, 1));
    }

    /**
     * Works out how to shrink the grid onto targetRect: scale is target size over grid size, and
     * offset is target centre minus the grid's screen centre. E.g. a 200×200 target centred at
     * (300,500) with a 1000×2000 grid centred at (540,1200) gives scale 0.2×0.1 and offset
     * (−240,−700). Returns false, leaving earlier values in place, when either view is missing or
     * any size is zero or negative.
     */
    public final boolean computeAnchorTransform(RectF targetRect) {
        if (this.contentView != null && this.anchorView != null) {
            int gridWidth = this.contentView.getWidth();
            int gridHeight = this.contentView.getHeight();

            float targetWidth = targetRect.width();
            float targetHeight = targetRect.height();

            if (gridWidth > 0 && gridHeight > 0
                    && !(targetWidth <= 0f)
                    && !(targetHeight <= 0f)) {
                this.anchorScaleX = targetWidth / (float) gridWidth;
                this.anchorScaleY = targetHeight / (float) gridHeight;

                int[] tmpLoc1 = new int[2];
                this.anchorView.getLocationOnScreen(tmpLoc1);

                // Grid centre on screen: the anchor's screen position, plus the grid's left and
                // top inside it, plus half the grid's size.
                float anchorX = (float) (this.contentView.getLeft()
                        + tmpLoc1[0])
                        + (float) gridWidth / 2.0f;
                float anchorY = (float) (this.contentView.getTop()
                        + tmpLoc1[1])
                        + (float) gridHeight / 2.0f;

                this.anchorOffsetX = targetRect.centerX() - anchorX;
                this.anchorOffsetY = targetRect.centerY() - anchorY;
                this.anchorCenterX = anchorX;
                this.anchorCenterY = anchorY;
                this.hasInitialTransform = true;

                return true;
            }
        }

        return false;
    }

    /**
     * Returns to the idle open state: cancels the overlays, restores the source views, the found
     * anchor view, the grid icons, the grid and anchorView, clears every burst flag and drops
     * pendingState. findAnchorView runs while pendingState and the cache are still set, so it
     * restores the same view that onProgress may have scaled.
     */
    public final void resetState() {
        this.cancelPendingAnimator();

        this.setBurstAlpha(1f);
        View anchorView = this.findAnchorView();
        if (anchorView != null) {
            anchorView.setScaleX(1f);
            anchorView.setScaleY(1f);
            anchorView.setAlpha(1f);
        }

        this.cachedAnchorView = null;
        this.setBurstViewsAlpha(1f);

        this.burstViews.clear();
        this.collapsed = false;
        this.hasInitialTransform = false;
        this.transitionStarted = false;
        this.openedFromFolder = false;
        this.animationRunning = false;
        this.skipNextUpdate = false;
        this.generation += 1;
        // Clearing the snapshot also makes any posted BurstRunnable stop at its snapshot check.
        this.pendingState = null;

        this.resetContentTransform();

        if (this.anchorView != null) {
            this.anchorView.setAlpha(1f);
            this.anchorView.setScaleX(1f);
            this.anchorView.setScaleY(1f);
            this.anchorView.setTranslationX(0f);
            this.anchorView.setTranslationY(0f);
        }
    }

    @Override
    public final void onItem(OverlayEvent g) {
        LauncherItemEntity meta = (LauncherItemEntity) g.data;

        ParsedSpec spec = ParsedSpec.parse(meta.intentSpec);
        // An unparseable spec drops any pending snapshot and calls canSwipeBack instead of showing
        // content.
        if (spec == null) {
            pendingSnapshot = null;
            Logger5.logIssue("unflattenFromString failed: " + meta.intentSpec
                    + ", metaType=" + meta.itemType);
            this.attachedView.canSwipeBack();
            return;
        }

        this.userId = spec.major;

        long metaId = meta.id;
        // The static snapshot is consumed here whether or not it matches. resetState runs before
        // the assignment because it clears pendingState.
        BurstSnapshot state = pendingSnapshot;
        if (state != null) {
            pendingSnapshot = null;
            if (state.id == metaId) {
                this.resetState();
                this.pendingState = state;
            }
        }

        // Leaving the private space releases any group activation a previous onResume took.
        if (!this.isPrivateSpace()) {
            this.clearPrivateSpaceLock();
        }

        if (this.isPrivateSpace()
                && PrivateSpaceHelper.getProfileState() != 2) {
            pendingSnapshot = null;
            this.resetState();
            this.attachedView.canSwipeBack();
            return;
        }

        this.registerProfileReceiver();

        if (this.attachedView.stateHolder.enabled) {
            this.contentView.removeAllViews();
            this.loadContent();
        }
    }

    @Override
    public final void onSelect(OverlayEvent g) {
        int what = g.type;
        if (what == 1) {
            LauncherItemEntity meta = (LauncherItemEntity) g.data;

            ParsedSpec spec = ParsedSpec.parse(meta.intentSpec);
            if (spec == null) {
                pendingSnapshot = null;
                Logger5.logIssue(
                        "onWindowDataUpdated unflattenFromString failed: "
                                + meta.intentSpec
                                + ", metaType=" + meta.itemType);
                return;
            }

            this.userId = spec.major;

            long metaId = meta.id;
            BurstSnapshot state = pendingSnapshot;
            if (state != null) {
                pendingSnapshot = null;
                if (state.id == metaId) {
                    this.resetState();
                    this.pendingState = state;
                }
            }

            if (!this.isPrivateSpace()) {
                this.clearPrivateSpaceLock();
            }

            if (this.isPrivateSpace()
                    && PrivateSpaceHelper.getProfileState() != 2) {
                pendingSnapshot = null;
                this.resetState();
                this.attachedView.canSwipeBack();
                return;
            }

            this.registerProfileReceiver();

            this.contentView.removeAllViews();
            this.contentView.scrollTo(0, 0);
            this.loadContent();
        }
    }

    @Override
    public final int getDefaultDuration() {
        return getAnimDuration();
    }

    @Override
    public final AnimatorConfig createAnimParams() {
        AnimatorConfig animParams = new AnimatorConfig();
        animParams.duration = (long) DURATION;
        animParams.startDelay = this.startDelay;
        animParams.interpolator = InterpolatorFactory.getInterpolator(2.0f);
        return animParams;
    }

    /**
     * Starts a new load generation: bumps requestId, empties the grid and queues async work tagged
     * with the new id, so results of older loads are dropped by isAnchorReady. The private space
     * adds its title at once and runs an IndexedTaskRunnable on the serial executor. Other users
     * get a ReloadTask on the main thread and the label repository's loadRange for userId.
     */
    public final void loadContent() {
        if (this.isPrivateSpace()
                && PrivateSpaceHelper.getProfileState() != 2) {
            this.attachedView.canSwipeBack();
            return;
        }
        final int useApp = this.requestId + 1;
        this.requestId = useApp;
        this.contentView.scrollTo(0, 0);
        this.contentView.removeAllViews();
        if (this.isPrivateSpace()) {
            if (useApp == this.requestId) {
                this.addGroupTitle(((Context) this.context).getString(R.string.private_space_title));
            }
        } else {
            AppCategoryStore appCategoryStore = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
            int useId = this.userId;
            DialogBuilderHolder dialogHolder =
                    new DialogBuilderHolder(
                            this,
                            useApp,
                            2);
            AsyncDataStore.runOnMainThread(
                    new ReloadTask(
                            appCategoryStore,
                            useId,
                            dialogHolder,
                            3));
        }
        ScrollableCarouselView pagedScrollView = this.contentView;
        if (this.isPrivateSpace()) {
            ThreadUtils.executeSerial(
                    new IndexedTaskRunnable(
                            this,
                            useApp,
                            pagedScrollView,
                            1));
            return;
        }
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).loadRange(
                this.userId,
                new TaggedHolder2(
                        this,
                        useApp,
                        pagedScrollView,
                        3));
    }

    /**
     * The apps of a category burst (loadContent's AppLabelRepository.loadRange, TaggedHolder2 3),
     * on the main thread: placed as the private space's are (TaskRunnable17 0), row by row from
     * the second row, skipping keys in listeners; a stale request is dropped.
     */
    public final void showCategoryApps(int requestId, ScrollableCarouselView carousel, List apps) {
        // Dropped when a newer load has started, or when the window or the anchor is detached.
        if (!isAnchorReady(requestId)) {
            return;
        }
        // Side padding of about 5% of the window width: half the width in integer division, times
        // 0.2, halved and truncated. A 1080 px window gives about 54 px; the cast can land a pixel
        // lower.
        int padding = (int) (this.attachedView.getWidth() / 2 * 0.19999999F / 2.0F);
        carousel.setPadding(padding, padding, padding, padding);
        int added = 0;
        for (LauncherAppItem app : (List<LauncherAppItem>) apps) {
            if (this.listeners.contains(app.appKey)) {
                continue;
            }
            // Each app becomes an entry item with screenId −2, and the helper turns it into a
            // view.
            LauncherItemEntity metadata = ItemFactory.createEntryItem(app, -2L, 100003);
            metadata.screenId = -2;
            Deletable item = this.helper.createItem(metadata);
            // The n-th app that is added goes to column n % cols and row n / cols + 1, leaving row
            // 0 free: with 4 columns, n = 5 lands in column 1, row 2. Skipped apps do not advance
            // n, so they leave no gaps.
            carousel.addView(item.getView(), new GridLayoutParams(-2, -2,
                    MetricsValues.create(added % carousel.getGridCol(), 0.8F, 1),
                    MetricsValues.create(added / carousel.getGridCol() + 1, 0.8F, 1)));
            added++;
        }
        carousel.requestLayout();
    }

    /**
     * Gate for async results: true only for the latest requestId while the window and the anchor
     * are both attached.
     */
    public final boolean isAnchorReady(int targetRequestId) {
        if (targetRequestId != this.requestId) {
            return false;
        }

        if (!this.isViewAttached()) {
            return false;
        }

        View anchor = this.anchorView;
        return anchor != null && anchor.isAttachedToWindow();
    }

    /**
     * Also stops onAlpha from driving the old animator, because the field is nulled.
     */
    public final void cancelPendingAnimator() {
        LabelAnimator la = this.activeAnimator;
        if (la != null) {
            la.reset();
            this.activeAnimator = null;
        }
    }

    /**
     * Cancels any ViewPropertyAnimator running on the grid and returns the grid to an identity
     * transform at full opacity.
     */
    public final void resetContentTransform() {
        View cv = this.contentView;
        if (cv == null) {
            return;
        }

        cv.animate().cancel();
        this.contentView.setAlpha(1f);
        this.contentView.setScaleX(1f);
        this.contentView.setScaleY(1f);
        this.contentView.setTranslationX(0f);
        this.contentView.setTranslationY(0f);
    }

    /**
     * Sets alpha on the snapshot's source views that are still alive. Collected references are
     * skipped, and without a snapshot nothing happens.
     */
    public final void setBurstAlpha(float alpha) {
        BurstSnapshot snapshot = this.pendingState;
        if (snapshot != null) {
            ArrayList arr = snapshot.sourceViews;
            int len = arr.size();
            for (int i = 0; i < len; i += 1) {
                View view = (View) ((WeakReference) arr.get(i)).get();
                if (view != null) {
                    view.setAlpha(alpha);
                }
            }
        }
    }

    /**
     * Sets alpha on the grid children that received overlays in the last buildBurstItems run.
     */
    public final void setBurstViewsAlpha(float alpha) {
        ArrayList list = this.burstViews;
        int size = list.size();
        for (int i = 0; i < size; i += 1) {
            View view = (View) list.get(i);
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * Keeps the profile broadcast receiver in step with the window. Outside the private space it
     * releases the group activation and unregisters any receiver. Inside it, it registers one on
     * the application context for the five profile availability actions, but only when none exists
     * and the anchor is attached.
     */
    public final void registerProfileReceiver() {
        Context context = (Context) this.context;
        if (!this.isPrivateSpace()) {
            this.clearPrivateSpaceLock();
            DispatchingReceiver receiver = this.profileReceiver;
            if (receiver != null) {
                AnalyticsLogger.unregisterReceiver(
                        context.getApplicationContext(),
                        receiver);
                this.profileReceiver = null;
                return;
            }
            return;
        }
        // Registers at most once; onDetachedFromWindow unregisters and nulls the receiver so a
        // later attach can register again.
        if (this.profileReceiver == null) {
            View anchor = this.anchorView;
            if (anchor == null) {
                return;
            }
            if (!anchor.isAttachedToWindow()) {
                return;
            } else {
                this.profileReceiver = new DispatchingReceiver(4, this);

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(
                        "android.intent.action.MANAGED_PROFILE_AVAILABLE");
                intentFilter.addAction(
                        "android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
                intentFilter.addAction(
                        "android.intent.action.MANAGED_PROFILE_UNLOCKED");
                intentFilter.addAction(
                        "android.intent.action.PROFILE_AVAILABLE");
                intentFilter.addAction(
                        "android.intent.action.PROFILE_UNAVAILABLE");
                util.LayoutUtils.registerReceiver(
                        context.getApplicationContext(),
                        this.profileReceiver,
                        intentFilter);
            }
        }
    }

    /**
     * True only for the one fixed userId value checked here; every private-space branch in this
     * class goes through this test.
     */
    public final boolean isPrivateSpace() {
        return this.userId == -10086;
    }

    /**
     * A no-op unless onResume set the flag, so repeated calls from pause, detach, close and
     * loading call the helper once per activation.
     */
    public final void clearPrivateSpaceLock() {
        if (!this.privateSpaceLocked) {
            return;
        }
        this.privateSpaceLocked = false;
        PrivateSpaceHelper.setGroupActive(false);
    }

    /**
     * Finds the view that onProgress scales and fades. It tries the snapshot's anchor if it is
     * still alive, then the cached view if it is still attached, then the cache view of the window
     * listed after this one among the shown windows, or of the first window when this one is not
     * listed. The result is cached weakly. It is null when this window is last in the list,
     * nothing is shown or attachedView is null.
     */
    public final View findAnchorView() {
        BurstSnapshot snapshot = this.pendingState;
        WeakReference ref0 = snapshot == null
                ? null
                : snapshot.anchorRef;
        View anchor = ref0 == null
                ? null
                : (View) ref0.get();
        if (anchor != null) {
            return anchor;
        }
        ref0 = this.cachedAnchorView;
        anchor = ref0 == null
                ? null
                : (View) ref0.get();
        if (anchor != null && anchor.isAttachedToWindow()) {
            return anchor;
        }
        LocalWindowManager activity =
                (LocalWindowManager) ((BaseLauncherActivity) this.componentContext)
                        .getLauncherModel().windowManager;
        DragCallback swipeBackCallback = activity.getShownWindows();
        WindowContainerView windowContainerView = this.attachedView;
        WindowContainerView nextView = null;
        if (swipeBackCallback != null) {
            ArrayList views =
                    swipeBackCallback.items;
            if (swipeBackCallback.isEmpty() == false
                    && windowContainerView != null) {
                int viewCount = swipeBackCallback.size();
                int idx = 0;
                while (true) {
                    if (idx >= viewCount) {
                        // Not in the stack: fall back to the first window
                        nextView = (WindowContainerView) views.get(0);
                        break;
                    }
                    if (views.get(idx) == windowContainerView) {
                        boolean hasNext = idx + 1 < viewCount;
                        if (hasNext) {
                            nextView = (WindowContainerView) views.get(idx + 1);
                        }
                        break;
                    }
                    idx += 1;
                }
            }
        }

        AnimatedComponent nextComponent;
        ContextWrapperView nextAnchor;
        if (nextView != null && (nextComponent = nextView.containerController) != null) {
            nextAnchor = nextComponent.getOrCreateCache();
        } else {
            nextAnchor = null;
        }

        this.cachedAnchorView = nextAnchor == null
                ? null
                : new WeakReference(nextAnchor);
        return nextAnchor;
    }

    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        AppManager appManager =
                (AppManager) ((BaseLauncherActivity) this.componentContext)
                        .getLauncherModel().appManager;
        AppCache appCache = appManager.appCache;
        synchronized (appCache) {
            appCache.listeners.add(this);
        }
        this.registerProfileReceiver();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Bumping requestId and animationEpoch drops pending loads and burst starts. detached then
        // stops onProgress from scaling the window behind.
        ++this.requestId;
        ((AppManager) ((BaseLauncherActivity) this.componentContext).getLauncherModel()
                .appManager).removeListener(this);
        this.clearPrivateSpaceLock();
        if (this.profileReceiver != null) {
            AnalyticsLogger.unregisterReceiver(
                    ((Context) this.context).getApplicationContext(),
                    this.profileReceiver);
            this.profileReceiver = null;
        }
        ++this.animationEpoch;
        this.cancelPendingAnimator();
        this.setBurstViewsAlpha(1f);
        this.setBurstAlpha(1f);
        this.collapsed = false;
        this.detached = true;

        // The found view is put back to full size and opacity before the cache is dropped, since
        // onProgress may have left it scaled and faded.
        View anchor = this.findAnchorView();
        if (anchor != null) {
            anchor.setScaleX(1f);
            anchor.setScaleY(1f);
            anchor.setAlpha(1f);
        }

        this.cachedAnchorView = null;
    }

    @Override
    public final Integer getOverrideColor() {
        return ProviderUtils.applyAlpha(-16777216, 0.5f);
    }

    @Override
    public final Integer getTintColor() {
        return 0;
    }

    /**
     * Builds one overlay for each grid child that can be animated and records that child in
     * burstViews. Snapshot children fly from their preview rectangle ("direct_preview", fully
     * opaque). Other children in the visible band fly from their place in the grid shrunk onto the
     * source rectangle ("burst_from_anchor", fading in). Returns an empty list when the snapshot
     * has no keyed items or either view is missing.
     */
    public final ArrayList buildBurstItems(BurstSnapshot state) {
        ArrayList overlays = new ArrayList();
        HashMap pendingItemMap = new HashMap();
        ArrayList pendingItems = state.items;
        int pendingItemCount = pendingItems.size();
        for (int i = 0; i < pendingItemCount; ++i) {
            BurstItem item =
                    (BurstItem) pendingItems.get(i);
            if (!item.key.isEmpty()) {
                pendingItemMap.put(item.key, item);
            }
        }

        if (pendingItemMap.isEmpty()
                || this.contentView == null
                || this.anchorView == null) {
            return overlays;
        }

        int[] anchorPosition = new int[2];
        this.anchorView.getLocationOnScreen(anchorPosition);

        float verticalMargin =
                0.5f * (float) this.anchorView.getHeight();
        // The band is in screen coordinates here: the anchor's screen top and bottom, widened by
        // half its height.
        float visibleTop = (float) anchorPosition[1] - verticalMargin;
        float visibleBottom =
                (float) (this.anchorView.getHeight() + anchorPosition[1]) + verticalMargin;

        for (int i = 0; i < this.contentView.getChildCount(); ++i) {
            View view = this.contentView.getChildAt(i);
            if (view instanceof Deletable == false) continue;
            if (view.getWidth() == 0) continue;
            if (view.getHeight() == 0) continue;
            Deletable deletable = (Deletable) view;
            LauncherItemEntity meta = deletable.getMetaData();
            if (meta == null) continue;

            String key = meta.getKey();
            BurstItem pendingItem =
                    (BurstItem) pendingItemMap.get(key);
            IconLabelView labelView = view instanceof IconLabelView
                    ? (IconLabelView) view
                    : null;

            int[] iconLocation = new int[2];
            int cl = this.contentView.getLeft();
            int sX = this.contentView.getScrollX();
            // Child's screen position: anchor screen position, plus the grid's offset inside it,
            // minus the grid's scroll, plus the child's offset.
            iconLocation[0] = anchorPosition[0] + cl - sX + view.getLeft();
            int cT = this.contentView.getTop();
            int sY = this.contentView.getScrollY();
            iconLocation[1] = anchorPosition[1] + cT - sY + view.getTop();

            RectF iconRect;
            Rect iconBounds;

            // Icon rectangle from the label view's bounds, shifted by its horizontal and top
            // padding. Otherwise it is a square of the child's shorter side, centred in the child:
            // a 120×150 child at (40,500) gives (40,515)-(160,635).
            if (labelView != null
                    && (iconBounds = labelView.getBounds()).width() > 0
                    && iconBounds.height() > 0) {
                float px = (float) iconLocation[0]
                        + labelView.getValidPaddingHorizontal() + (float) iconBounds.left;
                float py = (float) iconLocation[1]
                        + (float) labelView.getPaddingTop()
                        + (float) iconBounds.top;
                iconRect = new RectF(
                        px, py, px + (float) iconBounds.width(), py + (float) iconBounds.height());
            } else {
                int width = view.getWidth();
                int height = view.getHeight();
                if (width > 0 && height > 0) {
                    float size = Math.max(1f, (float) Math.min(width, height));
                    float cx = (float) width / 2.0f + (float) iconLocation[0];
                    float cy = (float) height / 2.0f + (float) iconLocation[1];
                    float half = size / 2.0f;
                    iconRect = new RectF(
                            cx - half,
                            cy - half,
                            cx + half,
                            cy + half);
                } else {
                    iconRect = new RectF();
                }
            }

            if (iconRect.isEmpty()) {
                continue;
            }

            // Items without a preview are only used near the visible area
            if (pendingItem == null
                    && (iconRect.top > visibleBottom
                            || iconRect.bottom < visibleTop)) {
                continue;
            }

            TextOverlayStyle s
                    = new TextOverlayStyle();

            meta.getKey();

            Bitmap bitmap;
            Drawable drawable;
            // The live icon is rendered as a square bitmap at the bounds' width, or at the view's
            // width when the bounds are empty, and at least 1 px.
            if (labelView != null
                    && (drawable = labelView.getCompoundDrawables()[1]) != null) {
                Rect drawableBounds = labelView.getBounds();
                int bitmapSize = Math.max(1,
                        drawableBounds.width() > 0
                                ? drawableBounds.width()
                                : view.getWidth());
                bitmap = ViewFinder2.toBitmap(drawable, bitmapSize, bitmapSize);
            } else {
                bitmap = null;
            }
            s.bitmap = bitmap;

            // A snapshot child flies from its recorded bounds. The live bitmap is preferred and
            // the snapshot bitmap fills in; with neither, or with empty bounds, the child gets no
            // overlay.
            if (pendingItem != null) {
                RectF previewRect = new RectF(pendingItem.bounds);
                if (previewRect.isEmpty()) {
                    continue;
                }
                if (s.bitmap == null) {
                    s.bitmap = pendingItem.bitmap;
                }
                if (s.bitmap == null) {
                    continue;
                }
                s.previewMode = "direct_preview";
                s.startAlpha = 1f;
                fillBurstGeometry(s, previewRect, iconRect, anchorPosition);
            } else {
                if (bitmap == null) {
                    continue;
                }
                s.previewMode = "burst_from_anchor";
                s.startAlpha = 0f;
                s.fadeFraction = 0.25f;
                // The start rectangle is the icon's cell mapped into the shrunk grid: its offset
                // from the grid centre, scaled, placed at the source centre. With grid centre
                // (540,1200), offset (−240,−700) and scale 0.2×0.1, an icon centred at (740,1400)
                // starts at (340,520), and a 120×120 icon starts at 24×12.
                float srcAnchorX =
                        this.anchorCenterX + this.anchorOffsetX;
                float cx = (iconRect.centerX()
                                - this.anchorCenterX)
                        * this.anchorScaleX + srcAnchorX;
                float srcAnchorY =
                        this.anchorCenterY + this.anchorOffsetY;
                float cy = (iconRect.centerY()
                                - this.anchorCenterY)
                        * this.anchorScaleY + srcAnchorY;
                float iw = Math.max(1f,
                        iconRect.width() * this.anchorScaleX);
                float ih = Math.max(1f,
                        iconRect.height() * this.anchorScaleY);
                float halfW = iw / 2.0f;
                float halfH = ih / 2.0f;
                RectF targetRect = new RectF(
                        cx - halfW, cy - halfH,
                        cx + halfW, cy + halfH);
                fillBurstGeometry(s, targetRect, iconRect, anchorPosition);
            }

            if (labelView != null) {
                CharSequence text = labelView.getText();
                if (!TextUtils.isEmpty(text)) {
                    Rect labelIconBounds = labelView.getBounds();
                    if (labelIconBounds.width() > 0 && labelIconBounds.height() > 0
                            && !(s.endSize <= 0f)) {
                        // Label box: below the icon and its drawable padding, inside the view's
                        // padding. Its centre is made anchor-local in the same way as the icon's.
                        int labelLeft = labelView.getPaddingLeft();
                        int labelTop =
                                labelView.getPaddingTop()
                                        + labelIconBounds.height()
                                        + labelView.getCompoundDrawablePadding();
                        int textWidth =
                                labelView.getWidth()
                                        - labelView.getPaddingLeft()
                                        - labelView.getPaddingRight();
                        int textHeight =
                                labelView.getHeight() - labelTop
                                        - labelView.getPaddingBottom();
                        if (textWidth > 0 && textHeight > 0) {
                            float localLabelCenterX =
                                    (float) textWidth / 2.0f
                                            + (float) (iconLocation[0] + labelLeft)
                                            - (float) anchorPosition[0];
                            float localLabelCenterY =
                                    (float) textHeight / 2.0f
                                            + (float) (iconLocation[1] + labelTop)
                                            - (float) anchorPosition[1];
                            // Map the label centre from the final icon geometry to the start geometry
                            float labelScale =
                                    s.startSize / s.endSize;
                            // labelScale is start size over end size, e.g. 60/120 = 0.5. The
                            // endSize > 0 check above keeps the division defined.
                            float labelCenterX =
                                    MathUtils.interpolate(localLabelCenterX,
                                            s.endCenterX, labelScale, s.startCenterX);
                            float labelCenterY =
                                    MathUtils.interpolate(localLabelCenterY,
                                            s.endCenterY, labelScale, s.startCenterY);
                            s.text = text.toString();
                            // The label colour is forced fully opaque, and maxLines is at least 1.
                            s.textColor = androidx.core.graphics.ColorUtils.setAlphaComponent(labelView
                                    .getCurrentTextColor(), 255);
                            s.textSize = labelView.getTextSize();
                            s.maxLines = Math.max(1, labelView.getMaxLines());
                            s.ellipsize = labelView.getEllipsize();
                            s.typeface = labelView.getTypeface();
                            s.letterSpacing = labelView.getLetterSpacing();
                            s.shadowRadius = labelView.getShadowRadius();
                            s.shadowDx = labelView.getShadowDx();
                            s.shadowDy = labelView.getShadowDy();
                            s.shadowColor = labelView.getShadowColor();
                            s.labelWidth = textWidth;
                            s.labelHeight = textHeight;
                            s.startLabelCenterX = labelCenterX;
                            s.startLabelCenterY = labelCenterY;
                            s.endLabelCenterX = localLabelCenterX;
                            s.endLabelCenterY = localLabelCenterY;
                        }
                    }
                }
            }

            // overlays and burstViews grow together, so entry i of one belongs with entry i of the
            // other.
            overlays.add(s);
            this.burstViews.add(view);
        }

        return overlays;
    }

    /**
     * 470 ms with the default startDelay while not collapsed, and 420 ms in burst mode.
     */
    @Override
    public final int getAnimDuration() {
        return ((!this.collapsed) ? this.startDelay : 0) + DURATION;
    }

    @Override
    public final Interpolator getInterpolator() {
        return InterpolatorFactory.getInterpolator(2.0f);
    }

    /**
     * Progress reaches the overlay animator only after it has started; before that it is ignored.
     */
    @Override
    public final void onAlpha(float progress) {
        LabelAnimator animator = this.activeAnimator;
        if (animator != null && animator.started) {
            animator.update(progress);
        }
    }

    /**
     * In burst mode anchorView stays opaque and the grid fades in between progress 0.12 and 0.62
     * while moving from the source transform to identity. Otherwise anchorView fades in with the
     * progress. Unless detached, the view from findAnchorView grows to 1.08× and fades out as
     * progress reaches 1.
     */
    @Override
    public final void onProgress(float progress, boolean direction) {
        if (this.collapsed) {
            this.anchorView.setAlpha(1f);

            float contentAlpha;
            if (progress <= 0.12f) {
                contentAlpha = 0f;
            } else if (progress >= 0.62f) {
                contentAlpha = 1f;
            } else {
                // Linear ramp: progress 0.37 gives (0.37 − 0.12) / 0.5 = 0.5.
                contentAlpha = (progress - 0.12f) / 0.5f;
            }

            this.contentView.setAlpha(contentAlpha);

            if (this.hasInitialTransform) {
                View contentView = this.contentView;
                if (contentView != null) {
                    // At progress 0 the grid sits on the source rectangle (e.g. scale 0.2, offset
                    // −240); at 1 it is back to scale 1 with no offset, turning about the view's
                    // default centre pivot.
                    contentView.setScaleX(this.anchorScaleX
                            + progress * (1f - this.anchorScaleX));
                    contentView.setScaleY(this.anchorScaleY
                            + progress * (1f - this.anchorScaleY));
                    contentView.setTranslationX(this.anchorOffsetX
                            + progress * (0f - this.anchorOffsetX));
                    contentView.setTranslationY(this.anchorOffsetY
                            + progress * (0f - this.anchorOffsetY));
                }
            }
        } else {
            this.anchorView.setAlpha(progress);
        }

        float anchorScaleGrowth = 0.08000004f;
        if (!this.detached) {
            View anchorView = this.findAnchorView();
            if (anchorView != null) {
                anchorView.setScaleX(1f + progress * anchorScaleGrowth);
                anchorView.setScaleY(1f + progress * anchorScaleGrowth);
                anchorView.setAlpha(1f - progress);
                return;
            }
        }
    }

    @Override
    public final Boolean intercept(MotionEvent motionEvent) {
        // Touch events are never claimed.
        return Boolean.FALSE;
    }

    @Override
    public final boolean onCloseRequested() {
        this.clearPrivateSpaceLock();

        if (this.animationRunning) {
            return true;
        }

        // Bumping the epoch drops any BurstRunnable still waiting for icons.
        ++this.animationEpoch;

        if (this.openedFromFolder) {
            BurstSnapshot state = this.pendingState;
            if (state != null) {
                // Geometry and overlays are rebuilt from the current layout, so icons fly from
                // where they are now. A failure at any step falls through to the plain close paths
                // below.
                boolean geometryReady = this.computeAnchorTransform(state.sourceRect);
                if (geometryReady) {
                    this.cancelPendingAnimator();
                    this.setBurstViewsAlpha(1f);
                    this.burstViews.clear();

                    ArrayList styles = this.buildBurstItems(state);
                    if (!styles.isEmpty()) {
                        this.animationRunning = true;
                        this.setBurstAlpha(0f);
                        this.setBurstViewsAlpha(0f);

                        AnimatorConfig animParams = this.createAnimParams();
                        ArrayList baked = new ArrayList();
                        ContextWrapperView overlaySource = this.anchorView;
                        long duration = animParams.duration;
                        Interpolator interpolator =
                                (Interpolator) animParams.interpolator;

                        for (TextOverlayStyle i : (List<TextOverlayStyle>) styles) {
                            baked.add(i);
                        }

                        LabelAnimator labelAnimator =
                                new LabelAnimator(
                                        overlaySource, baked, duration, interpolator, true);

                        this.activeAnimator = labelAnimator;
                        LabelAnimator runningAnimator = labelAnimator;
                        float startProgress =
                                this.attachedView.getDisplayProgress();
                        // false plays the overlays backwards, starting from the window's current
                        // progress.
                        runningAnimator.start(startProgress, false);

                        WindowContainerView attachedView = this.attachedView;
                        float startProgress2 =
                                attachedView.getDisplayProgress();
                        attachedView.animateProgress(
                                startProgress2,
                                0f,
                                new TaskRunnable18(18, this, state));
                        return true;
                    }
                }
            }
        }

        if (this.collapsed) {
            this.animationRunning = true;
            this.setBurstAlpha(1f);
            this.setBurstViewsAlpha(1f);
            return false;
        }

        // animationRunning is set only when a snapshot exists, so a window without one accepts a
        // later close request.
        this.animationRunning = this.pendingState != null;
        ScaleAnimator closeAnimator =
                new ScaleAnimator(this.anchorView, 1);
        closeAnimator.spec = this.createAnimParams();
        closeAnimator.prepare();
        closeAnimator.start(null);
        return false;
    }

    @Override
    public final void onAppRemoved(String packageName) {
        ThreadUtils.runOnMain(
                new MultiTaskRunnable(
                        this,
                        packageName,
                        false,
                        12));
    }

    @Override
    public final void onAppInfo(LauncherActivityInfo info) {
        onAppPackage(info);
    }

    @Override
    public final void onPackageChanged(String packageName) {
        BaseActivity activity =
                (BaseActivity) this.componentContext;
        // Packages that ContentUtils.isPackageAllowed rejects are ignored.
        if (ContentUtils.isPackageAllowed(
                activity,
                packageName,
                false) == false) {
            return;
        }
        ThreadUtils.runOnMain(
                new MultiTaskRunnable(
                        this,
                        packageName,
                        false,
                        12));
    }

    @Override
    public final void onPause() {
        ++this.requestId;
        ((AppManager) ((BaseLauncherActivity) this.componentContext)
                .getLauncherModel().appManager).removeListener(this);
        this.clearPrivateSpaceLock();
        this.resetState();
    }

    @Override
    public final void onResume() {
        if (this.isPrivateSpace()
                && this.privateSpaceLocked == false) {
            this.privateSpaceLocked = true;
            PrivateSpaceHelper.setGroupActive(true);
        }

        BurstSnapshot state = this.pendingState;
        if (state == null) {
            ScaleAnimator closeAnimator =
                    new ScaleAnimator(this.anchorView, 0);
            closeAnimator.spec = this.createAnimParams();
            closeAnimator.prepare();
            closeAnimator.start(null);
            this.attachedView.animateProgress(0f, 1f, null);
            return;
        }

        ++this.generation;
        this.skipNextUpdate = false;

        if (this.animationRunning) {
            WindowContainerView attachedView = this.attachedView;
            if (attachedView != null) {
                attachedView.animateProgress(1f, 1f, null);
            }
            this.cancelPendingAnimator();

            // Source views stay hidden when overlays had replaced them, and are shown again
            // otherwise.
            if (this.openedFromFolder) {
                this.setBurstAlpha(0f);
            } else {
                this.setBurstAlpha(1f);
            }

            View contentView = this.contentView;
            if (contentView != null) {
                contentView.animate().cancel();
                this.contentView.setScaleX(1f);
                this.contentView.setScaleY(1f);
                this.contentView.setTranslationX(0f);
                this.contentView.setTranslationY(0f);
                this.contentView.setAlpha(1f);
            }

            View anchorView = this.anchorView;
            if (anchorView != null) {
                anchorView.animate().cancel();
                this.anchorView.setAlpha(1f);
                this.anchorView.setScaleX(1f);
                this.anchorView.setScaleY(1f);
                this.anchorView.setTranslationX(0f);
                this.anchorView.setTranslationY(0f);
            }

            this.setBurstViewsAlpha(1f);
            this.animationRunning = false;

            WindowContainerView swipeBackView = this.attachedView;
            if (swipeBackView != null) {
                swipeBackView.setDisplayProgressImmediately(1f);
            }
        }

        if (this.transitionStarted) {
            return;
        }

        this.transitionStarted = true;
        this.collapsed = true;
        this.anchorView.setAlpha(1f);
        this.contentView.setAlpha(0f);
        this.attachedView.setDisplayProgressImmediately(0f);

        // The runnable carries the current epoch and start time; startBurstAnimation measures its
        // 400 ms wait from this time.
        int epoch = this.animationEpoch;
        long startTime = SystemClock.uptimeMillis();
        this.contentView.post(
                new BurstRunnable(
                        this,
                        state,
                        startTime,
                        epoch,
                        0));
    }

    @Override
    public final void onAppPackage(LauncherActivityInfo info) {
        if (info == null) {
            return;
        }

        String componentKey = CliSetupUtils.buildComponentKey(info);
        ThreadUtils.runOnMain(
                new fc7(
                        this,
                        componentKey,
                        false,
                        11));
    }

    @Override
    public final void onSize(int width, int height) {
        ComponentContext c = this.componentContext;
        int spanCount;
        int fixedSpan;
        if (width < height) {
            if (((Integer) ((ServiceRegistry2) AppContainer.instance).get(
                    DeviceSettings.class).deviceType.getValue())
                    .intValue() == 1) {
                spanCount = 5;
                fixedSpan = 8;
            } else {
                spanCount = 4;
                fixedSpan = 7;
            }

            // Portrait passes (7, 4) to setGridSize, or (8, 5) when deviceType is 1; landscape
            // passes (4, 7) or (5, 8).
            int swap = spanCount;
            spanCount = fixedSpan;
            fixedSpan = swap;
        } else {
            if (((Integer) ((ServiceRegistry2) AppContainer.instance).get(
                    DeviceSettings.class).deviceType.getValue())
                    .intValue() == 1) {
                fixedSpan = 8;
                spanCount = 5;
            } else {
                fixedSpan = 7;
                spanCount = 4;
            }
        }

        this.contentView.setGridSize(spanCount, fixedSpan);

        this.contentView.setPadding(
                ((BaseActivity) c).pageMetrics.getHorizontalInset() / 2,
                0,
                ((BaseActivity) c).pageMetrics.getHorizontalInset() / 2,
                0);

        int httop =
                ((BaseActivity) c).pageMetrics.getVerticalInset()
                        + ((BaseActivity) c).insets.top
                        + AppUtils5.getDimenPixels(R.dimen.app_lib_search_bar_height);

        ScrollableCarouselView scrollingView = this.contentView;
        // E.g. vertical inset 20, top inset 60 and bar height 100 give httop 180 and a start
        // offset of 200.
        int searchHeight =
                ((BaseActivity) c).pageMetrics.getVerticalInset()
                        + httop;
        scrollingView.setRenderingStartInVertical(searchHeight);

        ScrollableCarouselView pagingView = this.contentView;
        // Integer division comes first: a height of 2000 over 7 rows is 285, times 0.2 is 57 px,
        // plus the bottom inset.
        int additionalPadding =
                (int) (height / pagingView.getGridRow() * 0.2f)
                        + ((BaseActivity) c).insets.bottom;
        pagingView.setInnerBottomPadding(additionalPadding);

        if (this.contentView.getParent() == null) {
            this.anchorView.addView((View) this.contentView);
            this.loadContent();
            return;
        }

        // As the header twin's SwitchDelegate 17: child 0 is the group title; child n (1-based
        // after it) goes to its cell in row-major order under the title row.
        ContentUtils.forEachVisibleChildSorted(this.contentView, (child, index, rank) -> {
            // E.g. with 4 columns, rank 5 goes to column 0, row 2.
            if (rank == 0) {
                return false;
            }
            int cols = this.contentView.getGridCol();
            GridLayoutParams lp = (GridLayoutParams) child.getLayoutParams();
            lp.columnSpec = MetricsValues.create((rank - 1) % cols, 0.8f, 1);
            lp.rowSpec = MetricsValues.create((rank - 1) / cols + 1, 0.8f, 1);
            lp.resolved = false;
            child.setLayoutParams(lp);
            return false;
        });
    }

    @Override
    public final void bindSlot(int what, ContextWrapperView view) {
        this.anchorView = view;
        view.setOnClickListener(new AddCustomClickListener(2, this));
        this.contentView =
                new ScrollableCarouselView((Context) this.context);
        this.contentView.initialize();
    }
}
