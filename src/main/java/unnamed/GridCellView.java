/*
 * Hosts an app widget as a launcher grid cell, keeping the item's stored state in an ItemWrapper
 * delegate and adding resizing, an edit-mode delete corner, drag snapshots and a tap gate for
 * hidden apps. The flags resizing, layingOut and holdsLayout decide whether onSizeChanged lays the
 * child out at once or posts that work to the main thread. scheduleResize cancels any running
 * sizeAnimator, requests layout, then starts animateTo from a pre-draw listener or a posted
 * runnable. On a down over a widget whose app is hidden for the user, onInterceptTouchEvent opens
 * a WidgetTapSession that watches the tree's adapters. A quick tap is then intercepted and routed
 * through runIfNotHiddenForUser, and cancelDrag releases the session.
 */
package unnamed;

import utils.HapticUtils;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.RemoteViews;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class GridCellView extends ResizableWidgetHostView implements Deletable, DrawerItem, ResizableItem,
        DragSource2, ViewHolderWrapper, TouchListener, CropController {
    /**
     * Delete-corner rectangle in view coordinates, recomputed by updateCornerBounds; getters hand
     * out copies, so callers cannot move it.
     */
    public final Rect cornerBounds = new Rect();
    /**
     * Drawn over the children while isOverlayVisible is true; its handleBounds decide whether an
     * ACTION_DOWN starts a resize, and onSizeChanged keeps its bounds equal to the whole view.
     */
    public final ResizeOverlayDrawable overlay;
    /**
     * Tracks a possible tap from ACTION_DOWN to ACTION_UP; isPressed is set only when the widget's
     * app was found hidden for the user.
     */
    public final TapTracker tapDetector;
    public final int touchSlop;
    /**
     * 15 dp, applied to the first child as an inset in onSizeChanged before it is laid out
     * synchronously.
     */
    public final float edgeInset;
    public final ItemWrapper delegate;
    /**
     * Corner drawable side in pixels, 24 dp by default; cornerMargin offsets it from the padding
     * and starts at 0 dp.
     */
    public int cornerSize;
    public int cornerMargin;
    /**
     * While true, ACTION_DOWN skips the hidden-app lookup, the ActionRunnable12 dispatch and the
     * release of the previous tap session.
     */
    public boolean touchLocked;
    /**
     * Counts updateAppWidget calls; a tap hands the current count to WidgetTapCallback.
     */
    public int updateCount;
    /**
     * Edge hit found at ACTION_DOWN and cleared to NONE on up or cancel; resolveResizeAxis reads
     * it on every move.
     */
    public EdgeHit touchState = EdgeHit.NONE;
    /**
     * Resize axis reported by getResizeAxis: 0 horizontal, 1 vertical, -1 when the gesture does
     * not resize.
     */
    public int hitZone;
    public ComponentContext host;
    /**
     * Flipped by setLocked; while false the overlay is neither drawn nor hit-tested.
     */
    public boolean drawEnabled;
    /**
     * Set on the first resizeLayout of a resize, and cleared by onTransitionStart or
     * onTransitionEnd.
     */
    public boolean resizing;
    /**
     * True only during the synchronous layout() calls in layoutAt and resizeLayout, so
     * onSizeChanged fired from them lays the child out immediately.
     */
    public boolean layingOut;
    /**
     * True from onTransitionStart until onTransitionEnd or onResizeAnimationEnd; while set,
     * onSizeChanged also lays the child out synchronously.
     */
    public boolean holdsLayout;
    /**
     * Whether the last ACTION_DOWN landed on the overlay's resize handle.
     */
    public boolean cornerPressed;
    public boolean editMode;
    public Drawable cornerDrawable;
    /**
     * Session opened on a down over a hidden app's widget; it holds the adapter observers that
     * cancelDrag must unregister, and is cleared by that method.
     */
    public WidgetTapSession dragSession;
    /**
     * True only while scheduleResize is inside sizeAnimator.cancel().
     */
    public boolean cancellingAnimator;
    /**
     * Animator started by animateTo; while non-null, a down on the handle does not start a resize,
     * and scheduleResize cancels it before starting another.
     */
    public ValueAnimator sizeAnimator;
    /**
     * Incremented by onLayout each time the content size or density changes; tap sessions capture
     * it.
     */
    public int layoutPass;
    /**
     * Content size and density from the previous onLayout, used to detect changes.
     */
    public int lastWidth;
    public int lastHeight;
    public float lastDensity;
    /**
     * Position of the current ACTION_DOWN; ACTION_MOVE measures the drag distance from it.
     */
    public float downX;
    public float downY;

    public GridCellView(Context context) {
        super(context);
        delegate = new ItemWrapper(this);
        overlay = new ResizeOverlayDrawable(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // ACTION_UP later requires the press to stay within touchSlop and to end before
        // tapDetector.tapTimeout.
        tapDetector = new TapTracker(touchSlop, ViewConfiguration.getLongPressTimeout());
        edgeInset = AppUtils5.dpToPx(15.0f);
        cornerSize = AppUtils5.dpToPx(24.0f);
        cornerMargin = AppUtils5.dpToPx(0.0f);
    }

    /**
     * Depth-first walk that adds the view itself before its descendants; AdapterViews are
     * ViewGroups, so ones nested inside another AdapterView are collected too.
     */
    public static void collectAdapterViews(View view, ArrayList<AdapterView<?>> arrayList) {
        if (view instanceof AdapterView) {
            arrayList.add((AdapterView<?>) view);
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            collectAdapterViews(viewGroup.getChildAt(i), arrayList);
        }
    }

    /**
     * Forces MATCH_PARENT in both directions. setLayoutParams runs only when a dimension changed,
     * and it requests layout by itself; otherwise requestLayout is called only when asked. A null
     * view is ignored, and every non-null view is invalidated now and again on the next frame.
     */
    public static void matchParent(View view, boolean requestLayoutOnChange) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            boolean changed = false;
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                changed = true;
            }
            if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                changed = true;
            }
            if (changed) {
                view.setLayoutParams(lp);
            } else if (requestLayoutOnChange) {
                view.requestLayout();
            }
        }
        view.invalidate();
        view.postInvalidateOnAnimation();
    }

    /**
     * The view jumps to the target size at once, and the animator then drives it from the old size
     * over 180 ms with overshoot. The new animator is stored so touch handling can see it and
     * scheduleResize can cancel it.
     */
    public static void animateTo(
            GridCellView view, int targetWidth, int targetHeight, AppController item,
            boolean hostScaled, Runnable action) {
        int startLeft = view.getLeft();
        int startTop = view.getTop();
        // Clamped to 1 so the animation never starts from a zero size, for example when the view
        // has not been laid out yet.
        int startWidth = Math.max(1, view.getWidth());
        int startHeight = Math.max(1, view.getHeight());

        // layoutAt raises layingOut, so the onSizeChanged fired here lays the child out at the
        // target size before the animator starts.
        view.layoutAt(startLeft, startTop, targetWidth, targetHeight);
        item.updateBounds(targetWidth, targetHeight);

        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        view.sizeAnimator = anim;
        anim.setDuration(180L);
        anim.setInterpolator(InterpolatorFactory.getCachedInterpolator(new IntFloatKey(6, 1.6f)));
        anim.addUpdateListener(new ResizeUpdateListener(
                view, targetWidth, startWidth, targetHeight, startHeight,
                startLeft, startTop, item));
        anim.addListener(new AnimatorEndHandler(
                view, startLeft, startTop, startWidth, startHeight,
                item, action, hostScaled));
        anim.start();
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * holdsLayout makes onSizeChanged lay the child out synchronously instead of posting.
     * App-widget size sync stays off until onTransitionEnd.
     */
    @Override
    public void onTransitionStart() {
        resizing = false;
        layingOut = false;
        holdsLayout = true;
        cornerPressed = false;
        setAppWidgetSizeSyncSuppressed(true);
    }

    @Override
    public void onTransitionEnd() {
        resizing = false;
        layingOut = false;
        holdsLayout = false;
        cornerPressed = false;
        setAppWidgetSizeSyncSuppressed(false);
        // Asks the grid to lay this cell out at its final bounds; when the parent is null or not a
        // View, only this view relayouts.
        ViewParent parent = getParent();
        if (parent instanceof View) {
            ((View) parent).requestLayout();
        } else {
            requestLayout();
        }
    }

    @Override
    public void restoreState(Parcelable data) {
        // Restores the draggable info into the delegate, the counterpart of saveState.
        delegate.setDraggableInfo(data);
    }

    @Override
    public LauncherItemEntity getMetaData() {
        return delegate.item;
    }

    @Override
    public Parcelable saveState() {
        // The casts assume createDragInfo returns an ImageHolder whose extras are a BitmapItem. The
        // stored position is the screen location of the content area, past the padding.
        ImageHolder holder = (ImageHolder) createDragInfo();
        BitmapItem item = (BitmapItem) holder.extras;
        int[] screenXY = new int[2];
        getLocationOnScreen(screenXY);
        item.screenX = screenXY[0] + getPaddingLeft();
        item.screenY = screenXY[1] + getPaddingTop();
        return holder;
    }

    @Override
    public Parcelable createDragInfo() {
        // Captures the view at scale 1.0; the holder type 9 matches getItemType.
        Bitmap bitmap = AnimUtils.captureBitmap(this, 1.0f);
        return new ImageHolder(9, new BitmapItem(delegate.item, bitmap));
    }

    @Override
    public Parcelable getDraggableInfo() {
        return delegate.getDraggableInfo();
    }

    @Override
    public void onPressed() {
    }

    @Override
    public void refreshItem() {
        delegate.refresh();
    }

    @Override
    public void bind(ComponentContext host, LauncherItemEntity metadata) {
        this.host = host;
        delegate.bind(host, metadata);
    }

    @Override
    public ItemModel getContainer() {
        // The nearest grid above this cell, or null when it is not on one.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ItemModel) {
                return (ItemModel) parent;
            }
        }
        return null;
    }

    @Override
    public boolean exitEditMode() {
        // Returns false when not editing, so callers can tell that nothing changed.
        if (!editMode) return false;
        cornerPressed = false;
        setEditMode(false);
        return true;
    }

    @Override
    public void onDelete() {
        // Removes the stored item under the given tag first, then lets the delegate delete its own
        // state.
        FutureUtil.removeItem(host, delegate.item, "LauncherWidgetView.onDelete");
        delegate.delete();
    }

    /** The delete dialog's remove (Deletable.delete) runs the widget's removal. */
    @Override
    public void delete() {
        onDelete();
    }

    @Override
    public Rect getEditDeleteBounds() {
        // Empty when not editing or when no corner drawable is set, so hit tests against the
        // delete area find nothing.
        return (editMode && cornerDrawable != null) ? new Rect(cornerBounds) : new Rect();
    }

    public void setCornerDrawable(Drawable drawable) {
        // Returns early for the same drawable. The old one loses this view as its callback so it
        // stops invalidating it, and the new one gets it so its invalidations redraw this view.
        Drawable previous = cornerDrawable;
        if (previous == drawable) return;
        if (previous != null) {
            previous.setCallback(null);
        }
        cornerDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        updateCornerBounds();
        invalidate();
    }

    public void setCornerDrawableRes(int resId) {
        setCornerDrawable(UiUtils.loadDrawable(getContext(), resId));
    }

    public Rect getCornerDrawableBounds() {
        return new Rect(cornerBounds);
    }

    public void setCornerDrawableMarginDp(float dp) {
        cornerMargin = AppUtils5.dpToPx(dp);
        updateCornerBounds();
        invalidate();
    }

    public void setCornerDrawableSizeDp(float dp) {
        cornerSize = AppUtils5.dpToPx(dp);
        updateCornerBounds();
        invalidate();
    }

    /**
     * Places the corner square at the top-left, inside the padding plus cornerMargin, and clamps
     * it to the padded right and bottom edges. Example: padding 8, margin 0, size 72, width 60
     * gives left 8 and right min(80, 52) = 52. A side is kept at least 1 px, and nothing happens
     * until the view has a size; onSizeChanged calls it again later.
     */
    public void updateCornerBounds() {
        if (cornerDrawable == null) return;
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;

        int left = getPaddingLeft() + cornerMargin;
        int top = getPaddingTop() + cornerMargin;
        int right = Math.min(left + cornerSize, w - getPaddingRight());
        int bottom = Math.min(top + cornerSize, h - getPaddingBottom());

        if (right <= left) right = left + 1;
        if (bottom <= top) bottom = top + 1;

        cornerBounds.set(left, top, right, bottom);
        cornerDrawable.setBounds(cornerBounds);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Content size excludes padding. Example: going from 300x200 to 300x260 bumps layoutPass
        // once, and later layouts at the same size and density leave it alone.
        int contentWidth = right - left - getPaddingLeft() - getPaddingRight();
        int contentHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        float density = getResources().getDisplayMetrics().density;
        if (contentWidth != lastWidth || contentHeight != lastHeight || density != lastDensity) {
            lastWidth = contentWidth;
            lastHeight = contentHeight;
            lastDensity = density;
            layoutPass++;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The overlay always covers the whole view, padding included.
        Rect b = new Rect(0, 0, w, h);
        overlay.setBounds(b);
        updateCornerBounds();

        // During ordinary layout the child work is posted to the main thread; during layoutAt,
        // resizeLayout or a transition it runs now, so the child matches each new size.
        if (!layingOut && !holdsLayout) {
            ThreadUtils.postToMain(new ActionListener(0, this));
            return;
        }

        // getChildAt(0) can be null before the widget content is added; layoutChild returns early
        // for null.
        FutureUtil.applyInset(getChildAt(0), (int) edgeInset, 0);
        layoutChild(getChildAt(0));
        postInvalidateOnAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public View getView() {
        // The delegate's itemView, which callers get instead of this view.
        return delegate.itemView;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Overlay and corner are drawn after the children so they sit on top; the corner is drawn
        // even while the overlay is hidden.
        super.dispatchDraw(canvas);
        if (isOverlayVisible()) overlay.draw(canvas);
        if (cornerDrawable != null) {
            cornerDrawable.draw(canvas);
        }
    }

    @Override
    public void showDropHighlight() {
        // Shrinks to 94% and shows a dashed outline: transparent fill, 2 dp stroke, 5 dp dashes, 4
        // dp gaps, white at 0xCC alpha. hideDropHighlight reverses both.
        animate().scaleX(0.94f).scaleY(0.94f).setDuration(180L).start();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0);
        gd.setCornerRadius(AppUtils5.dpToPx(16.0f));
        gd.setStroke(AppUtils5.dpToPx(2.0f), 0xCCFFFFFF, AppUtils5.dpToPx(5.0f), AppUtils5.dpToPx(4.0f));
        setForeground(gd);
    }

    @Override
    public void setSpan(int x, int y) {
        // Moves the delegate's item to cell (x, y); trySetSpan calls applyLayout with false
        // instead.
        delegate.applyLayout(x, y, true);
    }

    @Override
    public void refreshMeta() {
        delegate.commitItem();
    }

    @Override
    public void hideDropHighlight() {
        animate().scaleX(1f).scaleY(1f).setDuration(180L).start();
        setForeground(null);
    }

    public boolean isOverlayVisible() {
        // Hidden while locked, and while a DockGridLayout parent is scrolling and not idle.
        if (!drawEnabled) return false;
        ViewParent parent = getParent();
        if (parent instanceof DockGridLayout && ((DockGridLayout) parent).isScrolling()
                && !((DockGridLayout) parent).isIdle())
            return false;
        return true;
    }

    @Override
    public int getResizeAxis() {
        return hitZone;
    }

    @Override
    public int getResizeMode() {
        // Constant mode reported to the resize machinery.
        return 2;
    }

    @Override
    public void setLocked(boolean hidden) {
        // hidden true hides the overlay and sets willNotDraw; setEditMode passes !enable, so
        // editing turns overlay drawing on.
        drawEnabled = !hidden;
        setWillNotDraw(hidden);
        invalidate();
    }

    @Override
    public void setEditMode(boolean enable) {
        // An enabled controller keeps editMode false, so no delete corner is set.
        if (enable && host != null) {
            EditModeController controller = (EditModeController)
                    ((BaseLauncherActivity) host).launcherHost.touchController.touchState.editMode;
            // An active controller takes the item over instead of showing the delete corner
            if (controller.enabled) {
                controller.registerItem(this);
                enable = false;
            }
        }
        this.editMode = enable;
        delegate.setEditMode(enable);
        setLocked(!enable);
        // The delete icon is loaded only when enabling; disabling clears the corner, and
        // getEditDeleteBounds then returns an empty Rect.
        Drawable drawable = enable
                ? getResources().getDrawable(R.drawable.ic_delete_edit)
                : null;
        setCornerDrawable(drawable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Edge hit and axis are decided at down; ACTION_MOVE may narrow hitZone once the
            // finger travels beyond touch slop.
            touchState = EdgeHitTester.hitTest(this, downX, downY);
            hitZone = ProviderUtils.hitZoneOf(touchState);

            boolean insideCorner = false;
            // The handle is tested only when no resize, layout, transition or size animation is in
            // progress and the overlay is visible.
            if (!resizing
                    && !layingOut
                    && !holdsLayout
                    && sizeAnimator == null
                    && isOverlayVisible()) {

                float x = event.getX();
                float y = event.getY();

                insideCorner = overlay.handleBounds.contains(x, y);
            }
            cornerPressed = insideCorner;
            if (insideCorner) {
                ViewParent parent = getParent();
                // Starting a resize needs an AlignGridContainer parent. It turns off delegate
                // editing, hides the overlay, vibrates, attaches this view to the store, switches
                // the touch mode and dispatches the window change. The event carries the window
                // location, cell size, view size, grid columns and rows, and the finger's distance
                // from the bottom-right corner; for example, a width of 300 and a touch x of 280
                // give 20.
                if (parent instanceof AlignGridContainer) {
                    AlignGridContainer grid = (AlignGridContainer) parent;
                    this.delegate.setEditMode(false);
                    setLocked(true);
                    HapticUtils.vibrate(10L, 170);
                    int[] screenLoc = new int[2];
                    getLocationInWindow(screenLoc);
                    AppContainer.instance.get(ObservableHolder.class).store
                            .attach(this);
                    ((BaseLauncherActivity) host).launcherHost.touchController.touchState.mode = 6;
                    ((LocalWindowManager)((BaseLauncherActivity) host).getLauncherModel().windowManager).dispatchOperation(
                        new WindowContainerChange(
                            16, 9, 1,
                            new OverlayEvent(
                                1,
                                new ViewBounds(
                                    new Point(screenLoc[0], screenLoc[1]),
                                    grid.getGridInfo().getCellWidth(), grid.getGridInfo().getCellHeight(),
                                    getWidth(), getHeight(),
                                    getWidth() - event.getX(), getHeight() - event.getY(),
                                    grid.getGridInfo().getGridCol(), grid.getGridInfo().getGridRow()
                                )
                            )
                        )
                    );
                }
            }

            // Runs before super.dispatchTouchEvent, which calls onInterceptTouchEvent, so the
            // previous tap session is released before the intercept can open a new one.
            if (!touchLocked) {
                LauncherItemEntity m = getMetaData();
                if (m != null) {
                    String key = m.getKey();
                    String packageName = m.getPackageName();
                    String samePackageName = m.getPackageName();
                    ThreadUtils.runOnMain(new ActionRunnable12(null, this, packageName, samePackageName, key, 3));
                }
                cancelDrag(dragSession);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            // Recomputed from the displacement since ACTION_DOWN on each move.
            hitZone = resolveResizeAxis(x - downX, y - downY);
        }

        boolean handled = super.dispatchTouchEvent(event);

        // After children saw the up or cancel, the tap state resets. A session the tap handed to
        // WidgetTapCallback is marked consumed and is kept; any other is released.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchState = EdgeHit.NONE;
            hitZone = -1;
            tapDetector.isPressed = false;
            tapDetector.isMoved = false;
            WidgetTapSession session = dragSession;
            if (session != null && !session.consumed) {
                cancelDrag(session);
            }
        }

        return handled;
    }

    @Override
    public int resolveResizeAxis(float dx, float dy) {
        EdgeHit t = touchState;
        boolean hit = t.hit, right = t.right, left = t.left, bottom = t.bottom, top = t.top;
        // -1 when the down was not on an edge.
        if (!hit) return -1;
        float ax = Math.abs(dx), ay = Math.abs(dy);

        // Within touch slop the axis is the one from the down hit. Beyond it the dominant
        // direction needs the matching edge, and ties go horizontal. Example: slop 24 and a down
        // on the right edge only; dx 40 and dy 10 give 0, while dx -40 gives -1.
        if (Math.max(ax, ay) <= touchSlop) return ProviderUtils.hitZoneOf(t);
        if (ax >= ay) {
            // Moving right needs the right edge, moving left the left edge; no movement accepts either
            boolean horizontal;
            if (dx > 0) {
                horizontal = right;
            } else if (dx < 0) {
                horizontal = left;
            } else {
                horizontal = right || left;
            }
            return horizontal ? 0 : -1;
        } else {
            // Moving down needs the bottom edge, moving up the top edge; no movement accepts either
            boolean vertical;
            if (dy > 0) {
                vertical = bottom;
            } else if (dy < 0) {
                vertical = top;
            } else {
                vertical = bottom || top;
            }
            return vertical ? 1 : -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {

            boolean isPressed = false;

            // Taps on widgets of locked apps are intercepted so they can be unlocked first
            try {
                // The lookup runs only for a bound host with no edit mode active and no drag in
                // progress.
                if (!touchLocked && host != null
                        && ((BaseLauncherActivity) host).launcherHost != null
                        && !((EditModeController) ((BaseLauncherActivity) host)
                                .launcherHost.touchController.touchState.editMode).active
                        && !((DragController2) ((BaseLauncherActivity) host)
                                .launcherHost.touchController.touchState.dragController).dragging) {
                    AppWidgetProviderInfo info = getAppWidgetInfo();
                    if (info != null && info.provider != null) {
                        LauncherDatabase.getInstance(true);
                        isPressed = ((AbstractHiddenAppStore) LauncherDatabase.getRepository(AppLabelRepository.class))
                                .isHiddenForUser(Shared.INSTANCE.getSerialNumber(info.getProfile()),
                                    info.provider.getPackageName());
                    }
                }
            } catch (RuntimeException e) {
                Logger5.logMessage("WidgetTapGate", "lock lookup failed: " + e.getMessage(),
                        true);
            }

            float x = event.getX();
            float y = event.getY();
            long eventTime = event.getEventTime();
            // Only hidden apps' widgets start tap tracking; otherwise the MOVE and UP branches
            // below do nothing.
            tapDetector.isPressed = isPressed;
            tapDetector.isMoved = false;
            if (isPressed) {
                tapDetector.startX = x;
                tapDetector.startY = y;
                tapDetector.startTime = eventTime;
            }

            if (isPressed) {
                // The old session is released before the snapshot. The new one records the first
                // child, the content size, density, layoutPass, the pending-layout flag and every
                // AdapterView in this tree.
                cancelDrag(dragSession);
                View child = getChildAt(0);
                int availW = getWidth() - getPaddingLeft() - getPaddingRight();
                int availH = getHeight() - getPaddingTop() - getPaddingBottom();
                float d = getResources().getDisplayMetrics().density;

                int pass = layoutPass;
                boolean request = isLayoutRequested();
                ArrayList<AdapterView<?>> adapters = new ArrayList<>();
                collectAdapterViews(this, adapters);
                dragSession = new WidgetTapSession(child, availW, availH, d, pass, request, adapters);
            }

        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            // Once the finger leaves the slop the press stays moved, even if it comes back.
            if (tapDetector.isPressed && !tapDetector.isMoved) {
                tapDetector.isMoved = tapDetector.isMovedBeyondSlop(x, y);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            long eventTime = event.getEventTime();
            // A tap needs a press that never moved, an up inside the slop and a duration below
            // tapTimeout. Returning true intercepts, so children get ACTION_CANCEL instead of the
            // tap, and the tap is swallowed even when no provider or session exists.
            if (tapDetector.isPressed && !tapDetector.isMoved && !tapDetector.isMovedBeyondSlop(x, y)
                    && eventTime - tapDetector.startTime < tapDetector.tapTimeout) {
                float tapX = event.getX();
                float tapY = event.getY();
                AppWidgetProviderInfo info = getAppWidgetInfo();
                if (info != null && info.provider != null && dragSession != null) {

                    // Marked before the callback is created, so the up handling in
                    // dispatchTouchEvent, which runs after this method, does not release the
                    // session.
                    dragSession.consumed = true;
                    int n = updateCount;
                    ComponentName p = info.provider;
                    LauncherItemEntity m = getMetaData();
                    AbstractHiddenAppStore existing = (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
                    AppUtils5.runIfNotHiddenForUser(host, existing, Shared.INSTANCE.getSerialNumber(info.getProfile()),
                            p.getPackageName(), m == null ? null : m.packageLabel,
                            new WidgetTapCallback(this, tapX, tapY, p, n, dragSession));
                }
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child taking over the gesture, such as a scrolling list, cancels the pending tap.
        if (disallowIntercept && tapDetector.isPressed) {
            tapDetector.isMoved = true;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != null) {
            // New content always fills this view; the remaining setup is posted to the main
            // thread.
            matchParent(child, false);
            ThreadUtils.postToMain(new ActionRunnable6(16, this, child));
        }
    }

    @Override
    public void updateAppWidget(RemoteViews views) {
        // Counted before super, so each RemoteViews update is counted even if applying it fails.
        updateCount++;
        super.updateAppWidget(views);
    }

    @Override
    public Rect getBounds() {
        return getLocalBounds();
    }

    @Override
    public float getValidPaddingHorizontal() {
        return 0.0f;
    }

    @Override
    public void setIconVisibility(boolean visible) {
        if (visible) {
            // Only the alpha changes: the view stays laid out and still receives touches.
            setAlpha(1.0f);
            return;
        }
        setAlpha(0.0f);
    }

    /**
     * Spans are clamped to at least 1, so updateSpan(0, 3) gives one column and three rows. Each
     * spec's height field holds its span. Layout params are re-set, with resolved cleared, only
     * when both specs exist and a span differs.
     */
    public void updateSpan(int columns, int rows) {
        int rowSpan = Math.max(1, rows);
        int colSpan = Math.max(1, columns);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof GridLayoutParams) {
            GridLayoutParams params = (GridLayoutParams) layoutParams;
            MetricsValues rowSpec = params.rowSpec;
            if (rowSpec != null) {
                MetricsValues colSpec = params.columnSpec;
                if (colSpec != null && (rowSpec.height != rowSpan || colSpec.height != colSpan)) {
                    rowSpec.height = rowSpan;
                    colSpec.height = colSpan;
                    params.resolved = false;
                    setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public boolean trySetSpan(int x, int y) {
        ItemWrapper d = delegate;
        LauncherItemEntity currentMetadata = d != null ? d.item : null;

        // Positions are compared after rounding, so a cellH of 2.4 counts as column 2 and
        // trySetSpan(2, thatRow) returns false.
        if (currentMetadata == null ||
                Math.round(currentMetadata.cellV) != y ||
                Math.round(currentMetadata.cellH) != x) {

            ViewParent droppedContainer = getParent();
            if (droppedContainer instanceof AlignGridContainer) {
                AlignGridContainer dropTarget = (AlignGridContainer) droppedContainer;
                int prevCol = Math.round(d.item.cellH);
                int prevRow = Math.round(d.item.cellV);

                // Inside an AlignGridContainer the new cell is applied first and offered to the
                // drop handler, and the previous cell is restored when the handler rejects it.
                d.applyLayout(x, y, false);

                LauncherItemEntity item = getMetaData();
                ElementSelection dragged = new ElementSelection();
                dragged.add(this);

                boolean accepted = ((BaseLauncherActivity)host).launcherHost.touchController.touchState.dropHandler
                        .dropAtIndex(dropTarget, item.index, dragged);

                if (!accepted) {
                    d.applyLayout(prevCol, prevRow, false);
                }
                return accepted;
            } else {
                setSpan(x, y);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases any tap session so its adapter observers do not outlive the window.
        cancelDrag(dragSession);
    }

    /**
     * The released flag makes repeat calls harmless. Each watcher that is still registered and
     * whose adapter is still reachable through its Reference is unregistered once. Exceptions from
     * unregistering are ignored. dragSession is cleared only when it is this session, so releasing
     * an old one keeps a newer one.
     */
    public void cancelDrag(WidgetTapSession session) {
        if (session == null) {
            return;
        }
        if (!session.released) {
            session.released = true;
            for (AdapterWatcher watcher : session.watchers) {
                SessionDataObserver observer = session.dataObserver;
                if (!watcher.registered) {
                    continue;
                }
                watcher.registered = false;
                Reference ref = watcher.adapterRef;
                Adapter adapter = ref == null ? null : (Adapter) ref.get();
                if (adapter == null) {
                    continue;
                }
                try {
                    adapter.unregisterDataSetObserver(observer);
                } catch (IllegalStateException | IllegalArgumentException ignored) {
                }
            }
        }
        if (dragSession == session) {
            dragSession = null;
        }
    }

    @Override
    public void scheduleResize(
            int targetWidth, int targetHeight, AppController targetItem,
            boolean hostScaled, Runnable action) {

        // Sizes are clamped to at least 1 px before the animation.
        int w = Math.max(1, targetWidth);
        int h = Math.max(1, targetHeight);

        if (sizeAnimator != null) {
            // ValueAnimator.cancel() runs the cancel and end callbacks synchronously, so
            // AnimatorEndHandler sees cancellingAnimator true while they run.
            cancellingAnimator = true;
            sizeAnimator.cancel();
            cancellingAnimator = false;
            sizeAnimator = null;
        }

        ViewParent parent = getParent();
        if (parent instanceof View) {
            ((View) parent).requestLayout();
        } else {
            requestLayout();
        }

        ViewTreeObserver vto = getViewTreeObserver();
        // Without a live ViewTreeObserver, the resize is posted to the view's queue instead of
        // waiting for a pre-draw.
        if (!vto.isAlive()) {
            post(new DeferredResizeRunnable(
                    this, w, h, targetItem, hostScaled, action));
            return;
        }
        vto.addOnPreDrawListener(new ResizePreDrawListener(
                this, w, h, targetItem, hostScaled, action));
        // Invalidating forces a draw pass, so the pre-draw listener fires.
        invalidate();
    }

    public void onResizeAnimationEnd(Runnable action, boolean syncNow) {
        // Clears holdsLayout and turns size sync back on before the child is laid out; the action
        // runs last.
        holdsLayout = false;
        setAppWidgetSizeSyncSuppressed(false);
        if (syncNow) {
            layoutChild(getChildAt(0));
            finishResize(true);
        } else {
            layoutChild(getChildAt(0));
            finishResize(false);
        }
        action.run();
    }

    @Override
    public final void settleResize() {
        finishResize(false);
    }

    @Override
    public void onResizeCancelled() {
    }

    @Override
    public void discardChanges() {
        onResizeCancelled();
    }

    @Override
    public void resetBounds() {
        settleResize();
    }

    /** Takes the span (columns, rows) and saves the row with it, as applyLayout does a cell. */
    @Override
    public boolean applyGridSize(Integer rows, Integer columns) {
        // Measured before setSpan changes the item; for example, spanH 2.0 with columns 3 gives
        // true. Note that setSpan takes (columns, rows).
        boolean changed = Math.round(delegate.item.spanH) != columns || Math.round(delegate.item.spanV) != rows;
        CropController.super.setSpan(columns, rows);
        updateSpan(columns, rows);
        refreshMeta();
        return changed;
    }

    public void finishResize(boolean syncNow) {
        // Resets the child to MATCH_PARENT and requests layout even when it already matched;
        // syncNow chooses between syncing now and a reset plus a redraw on the next frame.
        matchParent(getChildAt(0), true);
        if (syncNow) {
            syncChildLayout();
        } else {
            ResizableWidgetHostView.resetChildLayout(this);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void enterEditMode() {
        // Does nothing when already editing.
        if (editMode) return;
        setEditMode(true);
    }

    @Override
    public int getItemType() {
        // Same type code that createDragInfo puts on its ImageHolder.
        return 9;
    }

    @Override
    public void onItemDetached() {
        delegate.onItemDetached();
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void onItemAttached() {
        delegate.onItemAttached();
    }

    @Override
    public CropArea getWidgetSpec(int spanX, int spanY, int widthPx, int heightPx) {
        ItemWrapper delegate = this.delegate;
        WidgetItemData widgetItem = null;
        // A null, missing or unparsable extra leaves widgetItem null.
        try {
            if (delegate.item != null && delegate.item.extra != null) {
                widgetItem = AppContainer.instance.getCodec().fromJson(
                        WidgetItemData.class, delegate.item.extra);
            }
        } catch (RuntimeException ignored) {
        }
        LauncherWidgetManager wm = null;
        if (host != null && ((BaseLauncherActivity) host).getLauncherModel() != null) {
            wm = (LauncherWidgetManager) ((BaseLauncherActivity) host).getLauncherModel().widgetManager;
        }
        AppWidgetProviderInfo appWidgetInfo = null;
        // Provider info is fetched only for a positive appWidgetId with the widget manager
        // available; otherwise null is passed along with the item data.
        if (widgetItem != null && widgetItem.appWidgetId > 0 && wm != null
                && wm.appWidgetManager != null) {
            appWidgetInfo = wm.appWidgetManager.getAppWidgetInfo(widgetItem.appWidgetId);
        }
        return UiUtils.computeWidgetCellSpan(widgetItem, appWidgetInfo,
                widthPx, heightPx, spanX, spanY);
    }

    /**
     * Resizes immediately without animation, suppressing app-widget size sync
     * until the resize ends.
     */
    @Override
    public void resizeLayout(int w, int h) {
        int targetWidth = Math.max(1, w);
        int targetHeight = Math.max(1, h);
        // Returns at once when already at the target size, so a no-op call never suppresses size
        // sync.
        if (getWidth() == targetWidth && getHeight() == targetHeight) {
            return;
        }
        // Sync is suppressed only on the first call of a resize; onTransitionEnd turns it back on.
        if (!resizing) {
            resizing = true;
            setAppWidgetSizeSyncSuppressed(true);
        }
        // While layingOut is set, the onSizeChanged fired by layout() lays the child out
        // synchronously; finally clears it even if layout throws.
        layingOut = true;
        try {
            int left = getLeft();
            int top = getTop();
            layout(left, top, left + targetWidth, top + targetHeight);
            layoutChild(getChildAt(0));
            invalidate();
            postInvalidateOnAnimation();
        } finally {
            layingOut = false;
        }
    }

    /**
     * Places the view at the given origin. Unlike resizeLayout, it never touches resizing or
     * size-sync suppression.
     */
    public void layoutAt(int left, int top, int width, int height) {
        int targetWidth = Math.max(1, width);
        int targetHeight = Math.max(1, height);
        layingOut = true;
        int right = targetWidth + left;
        int bottom = targetHeight + top;
        try {
            layout(left, top, right, bottom);
            layoutChild(getChildAt(0));
            invalidate();
            postInvalidateOnAnimation();
        } finally {
            layingOut = false;
        }
    }

    /**
     * Fits the child to the padded content area. Example: a 300x200 view with padding 10 gives
     * (10,10)-(290,190) at 280x180. It measures only when the measured size differs and skips
     * entirely when the size and the bounds already match.
     */
    public void layoutChild(View child) {
        if (child == null) {
            return;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = Math.max(left, getWidth() - getPaddingRight());
        int bottom = Math.max(top, getHeight() - getPaddingBottom());
        int width = right - left;
        int height = bottom - top;
        if (width <= 0 || height <= 0) {
            return;
        }

        int currentWidth = child.getMeasuredWidth();
        int currentHeight = child.getMeasuredHeight();
        boolean needsMeasure = currentWidth != width || currentHeight != height;
        boolean needsLayout = child.getLeft() != left
                || child.getTop() != top
                || child.getRight() != right
                || child.getBottom() != bottom;
        if (!needsMeasure && !needsLayout) {
            return;
        }

        if (needsMeasure) {
            child.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        child.layout(left, top, right, bottom);
    }
}
