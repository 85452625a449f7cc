/*
 * Wraps a hosted app widget for the launcher grid with an edit mode, a resize handle and live or
 * animated resizing. In edit mode a delete drawable sits at the top-left corner, and the handle is
 * drawn over the content. Item data, dragging and saving go through the DraggableItemController in
 * widgetHelper, and host is cast to BaseLauncherActivity wherever it is used. The flags suspended,
 * suspendSync and inLayout tie the resize calls to onSizeChanged and to touch handling. While
 * inLayout or suspended is set, a size change only re-fits the first child; finishResize or
 * endSuspend clear the flags and re-enable app widget size sync.
 */
package unnamed;

import utils.HapticUtils;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.lanravik.launcher.R;

public final class LauncherWidgetView extends ResizableWidgetHostView
        implements DraggableItem, SavableView, ResizableItem, EditDeleteHost, BoundsProvider {

    /**
     * Reused rect that updateCornerBounds recomputes and sets on cornerDrawable;
     * getCornerDrawableBounds and getEditDeleteBounds hand out copies instead of this instance.
     */
    public final Rect cornerDrawableBounds = new Rect();
    /**
     * Drawn over the content in dispatchDraw; setEditMode sets it to the delete icon or null, and
     * its bounds double as the edit delete hit area.
     */
    public Drawable cornerDrawable;
    /**
     * Animator of the running animateResize, or null; while non-null a touch on the handle cannot
     * start a resize, and resizeAnimated cancels it before starting another.
     */
    public ValueAnimator sizeAnimator;
    /**
     * Set in bind; while null, setEditMode skips the edit mode controller check.
     */
    public WindowHost host;
    /**
     * Set by the first resizeLive step that changes the size, so sync suppression is switched on
     * once per live resize; finishResize, startSuspend and endSuspend clear it.
     */
    public boolean suspendSync;
    /**
     * True only during the layout call in layoutAt or resizeLive, so the onSizeChanged that layout
     * triggers re-fits the child instead of posting a task.
     */
    public boolean inLayout;
    /**
     * Set from startSuspend until endSuspend or finishResize; it has the same effect as inLayout
     * on onSizeChanged and also blocks resizes from the handle.
     */
    public boolean suspended;
    public boolean editMode;
    /**
     * True after an ACTION_DOWN that hit the handle while no resize was running; each down
     * recomputes it, and startSuspend, endSuspend and exitEditMode clear it.
     */
    public boolean editPending;
    public int resizeDirection;
    /**
     * Scroll capabilities of the content under the last ACTION_DOWN; read by updateDirection and
     * reset to NONE when the gesture ends.
     */
    public ScrollCapability touchState = ScrollCapability.NONE;
    public final DraggableItemController widgetHelper;
    public final ResizeHandleDrawable handle;
    public final int touchSlop;
    /**
     * 15 dp in pixels, passed to BundleUtils.applyPadding for the child when onSizeChanged runs
     * inside a controlled layout or a suspension.
     */
    public final float childPadding;
    /**
     * Inverse of the argument to setHandleHidden: when true, dispatchDraw draws the handle and a
     * touch on its hit area may start a resize.
     */
    public boolean handleHidden;
    /**
     * True only while resizeAnimated cancels the previous animator.
     */
    public boolean cancellingAnimator;
    /**
     * Side of the square corner drawable in pixels, 24 dp by default; the margin below is its
     * inset from the padded top-left corner, 0 dp by default.
     */
    public int cornerDrawableSize;
    public int cornerDrawableMargin;
    /**
     * ACTION_DOWN position in this view's coordinates, the origin from which updateDirection
     * measures drag distance.
     */
    public float touchDownX;
    public float touchDownY;
    /** The widget info of a failed bind, kept for a later retry (BackgroundTask3 8, BackgroundTask4 16). */
    public WidgetInfo pendingWidgetInfo;
    /** Outline radius of the hosted widget's clip; the edit highlight (scaleDown) uses the same 16 dp. */
    public final float cornerRadius = LauncherUtils.dpToPxInt(16.0f);

    public LauncherWidgetView(Context context) {
        super(context);
        widgetHelper = new DraggableItemController(this);
        handle = new ResizeHandleDrawable(getContext());
        // The platform's scaled touch slop, the distance updateDirection allows before it trusts
        // the drag axis.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        childPadding = LauncherUtils.dpToPxInt(15.0f);
        cornerDrawableSize = LauncherUtils.dpToPxInt(24.0f);
        cornerDrawableMargin = LauncherUtils.dpToPxInt(0.0f);
    }

    // 依拖曳方向決定方向：0 水平、1 垂直、-1 無
    public void updateDirection(float cx, float cy) {
        // Content that cannot scroll at all gives -1. Within touchSlop of the down point, the
        // down-time direction from FontRequestCallback.directionOf is kept. Past the slop the
        // larger axis wins, with ties going horizontal, and that axis is chosen only if the
        // content can scroll toward the drag. Example: slop 8, down at (100,100), move to
        // (130,110): dx 30 exceeds 8 and beats dy 10, so the direction is 0 if positiveX is set,
        // else -1.
        ScrollCapability state = touchState;
        float dx = cx - touchDownX;
        float dy = cy - touchDownY;
        int direction = -1;
        if (state.present) {
            float ax = Math.abs(dx);
            float ay = Math.abs(dy);
            if (Math.max(ax, ay) <= touchSlop) {
                direction = FontRequestCallback.directionOf(state);
            } else if (ax >= ay) {
                boolean l;
                if (dx > 0f) {
                    l = state.positiveX;
                } else if (dx < 0f) {
                    l = state.negativeX;
                } else {
                    l = state.positiveX || state.negativeX;
                }
                if (l) direction = 0;
            } else {
                boolean t;
                if (dy > 0f) {
                    t = state.positiveY;
                } else if (dy < 0f) {
                    t = state.negativeY;
                } else {
                    t = state.positiveY || state.negativeY;
                }
                if (t) direction = 1;
            }
        }
        resizeDirection = direction;
    }

    /**
     * Stores the inverse in handleHidden, so passing false shows the handle; setEditMode passes
     * !enable so edit mode shows it, and a resize started from the handle passes true to hide it.
     */
    @Override
    public void setHandleHidden(boolean hidden) {
        handleHidden = !hidden;
        setWillNotDraw(hidden);
        invalidate();
    }

    /**
     * Records the current position and size, each size clamped to at least 1, then lays the view
     * out at the target size at once and gives the target to rh. It then runs a 180 ms 0-to-1
     * animator whose update listener gets both the start and the target values. The animator is
     * stored in v.sizeAnimator, which resizeAnimated cancels and which stops touches from starting
     * a resize; finalize and animate go only to the end listener.
     */
    public static void animateResize(final LauncherWidgetView v,
                                     final int sw, final int sh,
                                     final AppController rh,
                                     final boolean animate,
                                     final Runnable finalize) {
        final int fromL = v.getLeft();
        final int fromT = v.getTop();
        final int fromW = Math.max(1, v.getWidth());
        final int fromH = Math.max(1, v.getHeight());

        v.layoutAt(fromL, fromT, sw, sh);
        rh.setTargetSize(sw, sh);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        v.sizeAnimator = animator;
        animator.setDuration(180L);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(1.6f));
        animator.addUpdateListener(new ResizeUpdateListener(v, sw, fromW, sh, fromH, fromL, fromT, rh));
        animator.addListener(new ResizeEndListener(v, fromL, fromT, fromW, fromH, rh, finalize, animate));
        animator.start();
    }

    /**
     * Makes the view fill its parent. Missing params are created as MATCH_PARENT; otherwise width
     * and height are set to -1 (MATCH_PARENT) and the params are reapplied only if something
     * changed. When nothing changed, z still forces requestLayout. A null view is ignored; any
     * other view is invalidated now and again on the next animation frame.
     */
    public static void matchParent(View view, boolean z) {
        boolean changed = false;

        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (lp.width != -1) {
                lp.width = -1;
                changed = true;
            }
            if (lp.height != -1) {
                lp.height = -1;
                changed = true;
            }
            if (changed) {
                view.setLayoutParams(lp);
            } else if (z) {
                view.requestLayout();
            }
        }

        view.invalidate();
        view.postInvalidateOnAnimation();
    }

    /**
     * Both arguments are clamped to at least 1; the second goes to startAnchor.columns and the
     * first to endAnchor.columns. Params are reapplied, with pending cleared, only when both
     * anchors exist and a value differs. So setCellSpan(0, 3) writes 3 and 1 once, and a repeat
     * call does nothing.
     */
    public void setCellSpan(int i, int i2) {
        int rows = Math.max(1, i2);
        int cols = Math.max(1, i);
        ViewGroup.LayoutParams lp = getLayoutParams();

        if (lp instanceof DualAnchorLayoutParams) {
            DualAnchorLayoutParams anchorLp = (DualAnchorLayoutParams) lp;

            if (anchorLp.startAnchor != null
                    && anchorLp.endAnchor != null
                    && (anchorLp.startAnchor.columns != rows
                    || anchorLp.endAnchor.columns != cols)) {
                anchorLp.startAnchor.columns = rows;
                anchorLp.endAnchor.columns = cols;
                anchorLp.pending = false;
                setLayoutParams(anchorLp);
            }
        }
    }

    /**
     * Clears the suspension flags and re-enables size sync before re-fitting the first child, so
     * the next outside size change posts its task again. z picks finishLayout(true), which
     * refreshes the widget size, over a plain redraw. viewAttachRunnable runs last and must not be
     * null.
     */
    public void finishResize(Runnable viewAttachRunnable, boolean z) {
        suspended = false;
        suspendSync = false;
        setAppWidgetSizeSyncSuppressed(false);
        if (z) {
            remeasureChild(getChildAt(0));
            finishLayout(true);
        } else {
            remeasureChild(getChildAt(0));
            finishLayout(false);
        }

        viewAttachRunnable.run();
    }

    @Override
    public void restoreScale() {
        // Undoes scaleDown over the same 180 ms and removes its dashed foreground.
        animate().scaleX(1.0F).scaleY(1.0F).setDuration(180L).start();
        setForeground(null);
    }

    /**
     * Freezes size handling for an outside resize: onSizeChanged only re-fits the child, and app
     * widget size sync stays suppressed until endSuspend or finishResize.
     */
    @Override
    public void startSuspend() {
        suspended = true;
        suspendSync = false;
        inLayout = false;
        editPending = false;
        setAppWidgetSizeSyncSuppressed(true);
    }

    /**
     * Clears every resize flag and re-enables size sync. It then asks the parent to lay out again
     * at the final size, or this view when the parent is not a View.
     */
    @Override
    public void endSuspend() {
        suspended = false;
        suspendSync = false;
        inLayout = false;
        editPending = false;
        setAppWidgetSizeSyncSuppressed(false);
        ViewParent parent = getParent();
        if (parent instanceof View) {
            ((View) parent).requestLayout();
        } else {
            requestLayout();
        }
    }

    public void setCornerDrawable(Drawable drawable) {
        // Passing the same instance does nothing. The old drawable's callback is cleared and the
        // new one's is set to this view, so the drawable's own invalidations redraw the widget;
        // bounds are then recomputed for the current size.
        if (cornerDrawable != drawable) {
            if (cornerDrawable != null) {
                cornerDrawable.setCallback(null);
            }
            cornerDrawable = drawable;
            if (drawable != null) {
                drawable.setCallback(this);
            }
            updateCornerBounds();
            invalidate();
        }
    }

    public void setCornerDrawableRes(int resId) {
        setCornerDrawable(UiUtils.loadDrawable(getContext(), resId));
    }

    public void setCornerDrawableSizeDp(float value){
        cornerDrawableSize = LauncherUtils.dpToPxInt(value);
        updateCornerBounds();
        invalidate();
    }

    public void setCornerDrawableMarginDp(float value){
        cornerDrawableMargin = LauncherUtils.dpToPxInt(value);
        updateCornerBounds();
        invalidate();
    }

    /**
     * INVISIBLE keeps the view's layout space, so hiding and reset do not move neighbouring items.
     */
    @Override public void refresh() {
        setVisibility(View.INVISIBLE);
    }

    @Override public void reset() {
        setVisibility(View.VISIBLE);
    }

    @Override public float getValidPaddingHorizontal() {
        return 0f;
    }

    @Override public boolean exitEditMode() {
        // Returns false when not in edit mode, so the caller can tell whether anything changed.
        if (!editMode) return false;
        editPending = false;
        setEditMode(false);
        return true;
    }

    @Override public void completeResize() {
        finishLayout(false);
    }

    /**
     * One step of a live resize that keeps left and top fixed. Sizes clamp to at least 1, and an
     * unchanged size returns early. The first changing step suppresses size sync. inLayout is set
     * around the layout so the resulting onSizeChanged re-fits the child directly, and the finally
     * block resets it even if layout throws.
     */
    @Override public void resizeLive(int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        if (getWidth() == w && getHeight() == h) return;
        if (!suspendSync) {
            suspendSync = true;
            setAppWidgetSizeSyncSuppressed(true);
        }

        inLayout = true;
        try {
            int l = getLeft(), t = getTop();
            layout(l, t, l + w, t + h);
            remeasureChild(getChildAt(0));
            invalidate();
            postInvalidateOnAnimation();
        } finally {
            inLayout = false;
        }
    }

    /**
     * Forces the first child to MATCH_PARENT with a layout pass. z then refreshes the widget size;
     * otherwise every view in the tree is invalidated and redrawn on the next frame.
     */
    public void finishLayout(boolean z) {
        matchParent(getChildAt(0), true);
        if (z) {
            refreshWidgetSize();
        } else {
            invalidateTree(this);
            postInvalidateOnAnimation();
        }
    }

    @Override public void resizeAnimated(int w, int h, AppController rh, boolean animate, Runnable viewAttachRunnable) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        // A running size animator is cancelled first, with cancellingAnimator set only for the
        // cancel call, and then dropped.
        ValueAnimator animator = sizeAnimator;
        if (animator != null) {
            cancellingAnimator = true;
            animator.cancel();
            cancellingAnimator = false;
            sizeAnimator = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof View) {
            ((View) parent).requestLayout();
        } else {
            requestLayout();
        }
        // After the parent is asked to lay out, the target goes to a pre-draw listener so it is
        // applied after that layout. A dead tree observer cannot take listeners, so the same
        // arguments are posted instead. The final invalidate keeps a frame scheduled so the
        // pre-draw listener gets called.
        ViewTreeObserver observer = getViewTreeObserver();
        if (!observer.isAlive()) {
            post(new DeferredResizeRunnable(this, w, h, rh, animate, viewAttachRunnable));
            return;
        }
        observer.addOnPreDrawListener(new ViewSizeListener(this, w, h, rh, animate, viewAttachRunnable));
        invalidate();
    }

    @Override public void resizeTo(int i, int i2) {
        // Applies the spans through widgetHelper.applyPosition with its flag true, unlike the
        // tentative false calls in tryResize.
        widgetHelper.applyPosition(i, i2, true);
    }

    @Override public void setEditMode(boolean enable) {
        // When host is set and the launcher's edit mode controller is enabled, the item is
        // registered with that controller and this view stays out of its own edit mode. Otherwise
        // the flag, the helper, the handle and the delete corner drawable all follow enable.
        if (enable && host != null) {
            EditModeController controller = (EditModeController)
                    ((BaseLauncherActivity) host).launcherHost.touchController.touchState.editMode;
            if (controller.enabled) {
                controller.registerItem(this);
                enable = false;
            }
        }
        editMode = enable;
        widgetHelper.setEditMode(enable);
        setHandleHidden(!enable);
        setCornerDrawable(enable ? getResources().getDrawable(R.drawable.ic_delete_edit) : null);
    }

    @Override public void refreshContent() {
        widgetHelper.removeFromParent();
    }

    @Override public int getResizeDirection() {
        return resizeDirection;
    }

    /**
     * Returns the allowed span range as CropArea(minW, minH, maxW, maxH, 4), starting from 1 by 1
     * up to w by h, each at least 1. Limits come from the WidgetHostInfo stored as JSON in the
     * item's core, with parse errors ignored. They also come from the system AppWidgetProviderInfo
     * when the stored id is positive and a widget manager is reachable. Example: with neither
     * source, w 4 and h 2 give (1, 1, 4, 2, 4).
     */
    @Override public CropArea computeSizeRange(int w, int h, int cwDp, int chDp) {
        WidgetHostInfo hostInfo = null;
        AppWidgetProviderInfo appInfo = null;
        LauncherWidgetManager lwm = null;

        try {
            LauncherItemEntity data = widgetHelper.itemData;
            if (data != null && data.core != null) {
                hostInfo = AppContainer.instance.getCodec()
                        .fromJson(WidgetHostInfo.class, widgetHelper.itemData.core);
            }
        } catch (RuntimeException ignore) {
        }

        if (host != null && ((BaseLauncherActivity) host).getLauncherModel() != null) {
            lwm = (LauncherWidgetManager) ((BaseLauncherActivity) host).getLauncherModel().widgetManager;
        }

        if (hostInfo != null && hostInfo.appWidgetId > 0 && lwm != null) {
            AppWidgetManager manager = lwm.appWidgetManager;
            if (manager != null) {
                appInfo = manager.getAppWidgetInfo(hostInfo.appWidgetId);
            }
        }

        int minW = 1, minH = 1, maxW = Math.max(1, w), maxH = Math.max(1, h);

        // hostInfo 作為前置或 fallback
        if (hostInfo != null && appInfo == null) {
            // Bits 1 and 2 of resizeMode are the horizontal and vertical resize flags. pickMinSpan
            // uses them to choose between the declared min span and the min resize size converted
            // with the cell size in dp.
            int mw0 = BundleUtils.toMinSpan(hostInfo.minResizeWidth, cwDp);
            mw0 = BundleUtils.pickMinSpan(hostInfo.minSpanX, mw0, (hostInfo.resizeMode & 1) != 0);
            minW = Math.max(1, mw0);
            int mh0 = BundleUtils.toMinSpan(hostInfo.minResizeHeight, chDp);
            mh0 = BundleUtils.pickMinSpan(hostInfo.minSpanY, mh0, (hostInfo.resizeMode & 2) != 0);
            minH = Math.max(1, mh0);
            maxW = BundleUtils.capSpan(maxW, BundleUtils.toMaxSpan(hostInfo.maxResizeWidth, cwDp));
            maxH = BundleUtils.capSpan(maxH, BundleUtils.toMaxSpan(hostInfo.maxResizeHeight, chDp));
        }

        // 系統 appInfo 覆蓋/合併
        if (appInfo != null) {
            // System info can only raise the minimums found so far, through Math.max, with
            // minWidth and minResizeWidth both converted to spans first.
            int min0W = BundleUtils.toMinSpan(appInfo.minWidth, cwDp);
            int min1W = BundleUtils.toMinSpan(appInfo.minResizeWidth, cwDp);
            minW = Math.max(minW, BundleUtils.pickMinSpan(min0W, min1W, (appInfo.resizeMode & 1) != 0));

            int min0H = BundleUtils.toMinSpan(appInfo.minHeight, chDp);
            int min1H = BundleUtils.toMinSpan(appInfo.minResizeHeight, chDp);
            minH = Math.max(minH, BundleUtils.pickMinSpan(min0H, min1H, (appInfo.resizeMode & 2) != 0));

            // maxResizeWidth and maxResizeHeight exist on AppWidgetProviderInfo only from Android
            // 12 (S), so older versions fall back to the stored host info for the maximums.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                maxW = BundleUtils.capSpan(maxW, BundleUtils.toMaxSpan(appInfo.maxResizeWidth, cwDp));
                maxH = BundleUtils.capSpan(maxH, BundleUtils.toMaxSpan(appInfo.maxResizeHeight, chDp));
            } else if (hostInfo != null) {
                maxW = BundleUtils.capSpan(maxW, BundleUtils.toMaxSpan(hostInfo.maxResizeWidth, cwDp));
                maxH = BundleUtils.capSpan(maxH, BundleUtils.toMaxSpan(hostInfo.maxResizeHeight, chDp));
            }
        }

        return new CropArea(minW, minH, maxW, maxH, 4);
    }

    @Override public boolean tryResize(int i, int i2) {
        // Returns false with no change when the item's rounded spans already equal (i, i2). Inside
        // a ChildRefreshable parent the new spans are applied tentatively and checked with
        // LauncherUtils4.canPlaceAt; if they don't fit, the rounded old spans are restored.
        // Elsewhere the spans are applied with resizeTo and accepted. Example: old 2x2 and
        // requested 3x2 on a full row: applied, rejected, set back to 2x2, returns false.
        LauncherItemEntity cachedData = widgetHelper.itemData;
        if (cachedData == null || Math.round(cachedData.spanY) != i2 || Math.round(cachedData.spanX) != i) {
            ViewParent viewParent = getParent();
            boolean isExtendedGridView = viewParent instanceof ChildRefreshable;
            if (isExtendedGridView) {
                ChildRefreshable vh = (ChildRefreshable) viewParent;
                LauncherItemEntity itemData = widgetHelper.itemData;
                int originalColumn = Math.round(itemData.spanX);
                int originalRow = Math.round(itemData.spanY);
                widgetHelper.applyPosition(i, i2, false);
                boolean result = LauncherUtils4.canPlaceAt(this, i, i2);
                if (!result) {
                    widgetHelper.applyPosition(originalColumn, originalRow, false);
                }
                return result;
            } else {
                resizeTo(i, i2);
            }
            return true;
        }
        return false;
    }

    @Override public void onItemDetached() {
    }

    @Override public void saveItem() {
        widgetHelper.saveItem();
    }

    @Override public void bind(WindowHost host, LauncherItemEntity metaData) {
        // host is kept for edit mode, size limits, touch-started resizes and delete.
        this.host = host;
        widgetHelper.bind(host, metaData);
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The handle spans the whole view, and the corner drawable is re-placed. A size change
        // from outside posts TaskRunnable4 to the main thread. One from layoutAt, resizeLive or a
        // suspension only pads and re-fits the child, which avoids that task on every resize
        // frame.
        super.onSizeChanged(w, h, oldw, oldh);
        Rect rect = new Rect(0, 0, w, h);
        handle.setBounds(rect);
        updateCornerBounds();
        if (!inLayout && !suspended) {
            ThreadUtils.postToMain(new TaskRunnable4(4, this));
        } else {
            BundleUtils.applyPadding(getChildAt(0), (int) childPadding, 0);
            remeasureChild(getChildAt(0));
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // New children are made to fill this view without forcing a layout, then BackgroundTask4
        // is posted to the main thread for the child.
        if (child != null) {
            matchParent(child, false);
            ThreadUtils.postToMain(new BackgroundTask4(17, this, child));
        }
    }

    @Override public void dispatchDraw(Canvas canvas) {
        // Handle and corner drawable are drawn after the children, so they sit on top of the
        // widget content.
        super.dispatchDraw(canvas);

        if (handleHidden) handle.draw(canvas);
        if (cornerDrawable != null) cornerDrawable.draw(canvas);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            // On down, the scrollable content under the finger sets the starting direction. A
            // resize may start only with the handle visible, the touch in its hit area, and no
            // resize, suspension or animation running.
            touchDownX = event.getX();
            touchDownY = event.getY();
            touchState = WidgetUtils.findScrollableAt(this, touchDownX, touchDownY);

            resizeDirection = FontRequestCallback.directionOf(touchState);
            editPending = (!suspendSync
                    && !inLayout
                    && !suspended
                    && sizeAnimator == null
                    && handleHidden
                    && handle.hitArea.contains(event.getX(), event.getY()));

            if (editPending) {
                // Starting a resize needs a ChildRefreshable parent for the grid metrics. The
                // helper leaves edit mode, the handle is hidden, this view becomes the outline
                // helper's left state and the touch mode becomes 6. The TrackingEvent carries the
                // window position, the cell size and this view's size, and the touch's distance
                // from the bottom-right corner (width 300 and x 280 give 20). It also carries the
                // grid size and the spans rounded to at least 1.
                ViewParent parent = getParent();
                if (parent instanceof ChildRefreshable) {
                    ChildRefreshable vh = (ChildRefreshable) parent;
                    widgetHelper.setEditMode(false);
                    setHandleHidden(true);
                    HapticUtils.vibrate(10L, 170);
                    Rect bounds = ViewUtils.tempRect;
                    int[] xy = new int[2];
                    getLocationInWindow(xy);
                    DualStateHolder outlineHelper = AppContainer.instance.find(DualStateHolder.class);
                    outlineHelper.leftState.set(this);
                    ((BaseLauncherActivity) host).launcherHost.touchController.touchState.mode = 6;
                    LauncherItemEntity spans = getMetaData();
                    TrackingEvent dragParam = new TrackingEvent(
                            new Point(xy[0], xy[1]),
                            vh.asBubbleHost().getCellWidth(),
                            vh.asBubbleHost().getCellHeight(),
                            getWidth(),
                            getHeight(),
                            getWidth() - event.getX(),
                            getHeight() - event.getY(),
                            vh.asBubbleHost().getGridCol(),
                            vh.asBubbleHost().getGridRow(),
                            spans == null ? 1 : Math.max(1, Math.round(spans.spanX)),
                            spans == null ? 1 : Math.max(1, Math.round(spans.spanY))
                    );
                    ((LocalWindowManager) ((BaseLauncherActivity) host).getLauncherModel().windowManager)
                            .dispatchOperation(new WindowContainerChange(16, 9, 1, new OverlayEvent(1, dragParam)));
                }
            }

            // On every down with item data, ActionRunnable12 gets the label twice, as compName and
            // appName, plus the package name.
            LauncherItemEntity appInfo = getMetaData();
            if (appInfo != null) {
                String pkgName = appInfo.getPackageName();
                String appName = appInfo.getLabel();
                String compName = appInfo.getLabel();
                ThreadUtils.runOnMain(new ActionRunnable12(null, this, compName, appName, pkgName, 3));
            }

        } else if (action == MotionEvent.ACTION_MOVE) {
            updateDirection(event.getX(), event.getY());
        }

        // Children always see the event; the touch state is reset only afterwards, so they handle
        // an up or cancel with the gesture's direction still set.
        boolean handled = super.dispatchTouchEvent(event);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchState = ScrollCapability.NONE;
            resizeDirection = -1;
        }

        return handled;
    }

    @Override
    public Rect getBounds() {      return getLocalBounds();
    }

    /**
     * Places the corner drawable at the padded top-left plus the margin, cornerDrawableSize square
     * but clipped to the padded area and never under 1 px per side. Nothing happens without a
     * drawable or before layout; onSizeChanged calls this again once there is a size. Example:
     * size 48 px, no padding or margin, and a 200 by 30 view give (0, 0, 48, 30).
     */
    public void updateCornerBounds() {
        if (cornerDrawable == null) {
            return;
        }

        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }

        int left = getPaddingLeft() + cornerDrawableMargin;
        int top = getPaddingTop() + cornerDrawableMargin;
        int right = Math.min(left + cornerDrawableSize, w - getPaddingRight());
        int bottom = Math.min(top + cornerDrawableSize, h - getPaddingBottom());
        if (right <= left) {
            right = left + 1;
        }
        if (bottom <= top) {
            bottom = top + 1;
        }

        cornerDrawableBounds.set(left, top, right, bottom);
        cornerDrawable.setBounds(cornerDrawableBounds);
    }

    public Rect getCornerDrawableBounds() {
        return new Rect(cornerDrawableBounds);
    }

    @Override
    public Rect getEditDeleteBounds() {
        // An empty rect is returned outside edit mode or without a drawable, so a delete hit test
        // matches nothing.
        if (editMode && cornerDrawable != null) {
            return new Rect(cornerDrawableBounds);
        }
        return new Rect();
    }

    @Override
    public void onDelete() {
        // PathFactory is told of the removal, keyed by the item data, before the helper deletes
        // the item.
        PathFactory.onItemRemoved(host, PathFactory.toKey(widgetHelper.itemData), "LauncherWidgetView.onDelete");
        widgetHelper.delete();
    }

    @Override
    public PageContainer getContainer() {
        return DraggableItem.super.getContainer();
    }

    @Override public int getIndex() {
        // 9 is the same type value that saveState passes to ParcelableState4.
        return 9;
    }

    @Override public int getCount() {
        // One item, as FolderView and TextItemView count themselves.
        return 1;
    }

    @Override public PageContainer2 getLayoutInfo() {
        return ThemeUtils2.getParentContainer(this);
    }

    @Override public LauncherItemEntity getMetaData() {
        return widgetHelper.itemData;
    }

    @Override public void onItemAttached() {
    }

    @Override public View getView() {
        return widgetHelper.view;
    }

    @Override public Parcelable createSavedState() {
        // Expects saveDraggableState to return a ParcelableState4 holding a BitmapParcelable,
        // since the casts fail otherwise. Its position is then moved to the on-screen top-left of
        // the padded content.
        Parcelable save = CommonUtils3.saveDraggableState(this);
        BitmapParcelable bp = (BitmapParcelable) ((ParcelableState4) save).state;
        Rect rect = ViewUtils.tempRect;
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        int x = xy[0] + getPaddingLeft();
        int y = xy[1] + getPaddingTop();
        bp.x = x;
        bp.y = y;
        return save;
    }

    @Override public void restoreState(Parcelable data) {
        widgetHelper.restoreState(data);
    }

    @Override public Parcelable getDraggableInfo() {
        return widgetHelper.getDraggableInfo();
    }

    // Deletable (through DraggableItem) and Recyclable (through SavableView) both give these empty hooks.
    @Override public void onDragStart() {
    }

    @Override public void onDragEnd() {
    }

    @Override
    public Parcelable saveState() {
        // Snapshot of the view as a bitmap together with the current item data, tagged with type
        // 9.
        Bitmap bitmap = ViewUtils.captureBitmap(this);
        return new ParcelableState4(9, new BitmapParcelable(widgetHelper.itemData, bitmap));
    }

    /**
     * Shrinks to 94% and adds a transparent rounded rect with a dashed outline. restoreScale undoes
     * both.
     */
    @Override
    public void scaleDown() {
        animate().scaleX(0.94F).scaleY(0.94F).setDuration(180).start();
        GradientDrawable highlightDrawable = new GradientDrawable();
        highlightDrawable.setColor(0);
        highlightDrawable.setCornerRadius(LauncherUtils.dpToPxInt(16.0f));
        // The stroke is 2 dp wide, dashed as 5 dp dashes with 4 dp gaps.
        highlightDrawable.setStroke(LauncherUtils.dpToPxInt(2.0F), -855638017, LauncherUtils.dpToPxInt(5.0f), LauncherUtils.dpToPxInt(4.0f));
        setForeground(highlightDrawable);
    }

    @Override public void onResizeCommitted() {

    }

    @Override public void enterEditMode() {
        if (editMode) return;
        setEditMode(true);
    }

    @Override public void setIconVisibility(boolean visible) {
        // Only alpha changes, so the view keeps its layout space.
        if (visible) {
            setAlpha(1f);
        } else {
            setAlpha(0f);
        }
    }

    @Override public int getResizeMode() {
        return 2;
    }

    /**
     * Lays out at (l, t) with the given size, clamped to at least 1, then re-fits the child.
     * inLayout is set for the duration so onSizeChanged does not post its task. Unlike resizeLive,
     * it lays out even when the size is unchanged and leaves size sync alone.
     */
    public void layoutAt(int l, int t, int w, int h) {
        w = Math.max(1, w);
        h = Math.max(1, h);
        inLayout = true;
        try {
            layout(l, t, l + w, t + h);
            remeasureChild(getChildAt(0));
            invalidate();
            postInvalidateOnAnimation();
        } finally {
            inLayout = false;
        }
    }

    /**
     * Fits the child exactly to this view's padded content area. Nothing happens before this view
     * has a size or when padding leaves no room. The child is measured only if its measured size
     * differs and laid out only if its bounds differ. Example: width 300 with 15 px left and right
     * padding gives bounds from 15 to 285, width 270. paddingEnd and paddingBottom are right and
     * bottom edges, kept from falling below the start edges.
     */
    public void remeasureChild(View child) {
        if (child == null) return;
        if (getWidth() <= 0 || getHeight() <= 0) return;

        int paddingStart = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingEnd = Math.max(paddingStart, getWidth() - getPaddingRight());
        int paddingBottom = Math.max(paddingTop, getHeight() - getPaddingBottom());

        int contentW = paddingEnd - paddingStart;
        int contentH = paddingBottom - paddingTop;
        if (contentW <= 0 || contentH <= 0) return;

        boolean needsMeasure = (child.getMeasuredWidth() != contentW)
                || (child.getMeasuredHeight() != contentH);
        boolean needsLayout = (child.getLeft() != paddingStart)
                || (child.getTop() != paddingTop)
                || (child.getRight() != paddingEnd)
                || (child.getBottom() != paddingBottom);

        if (needsMeasure || needsLayout) {
            if (needsMeasure) {
                int wSpec = View.MeasureSpec.makeMeasureSpec(contentW, View.MeasureSpec.EXACTLY);
                int hSpec = View.MeasureSpec.makeMeasureSpec(contentH, View.MeasureSpec.EXACTLY);
                child.measure(wSpec, hSpec);
            }
            child.layout(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }
}
