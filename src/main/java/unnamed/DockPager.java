package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Paged container. Children added with PositionedLayoutParams are pages, ordered by their
 * position and laid out one page size apart along the scroll orientation (page i at
 * scrollX = width * i when horizontal). Other children keep AbsoluteLayout placement. The scroll
 * position gives the current page; drags and flings scroll the pages and snap to one of them.
 */
public abstract class DockPager extends BlurLayout {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /** Scroll states told to the page tracker. */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public OverScroller scroller;
    public MatchCountUtil pageTracker;
    /**
     * Bounds of a free (non-paged) scroll: left/right for scrollX, top/bottom for scrollY. Each
     * layout sets them to the range of the pages unless setBoundEdge has set them.
     */
    public final Rect scrollBounds = new Rect();
    public boolean scrollBoundsSet;
    public int scrollOrientation = ORIENTATION_HORIZONTAL;
    /**
     * 0 keeps the scroll inside the pages; 1 lets a drag go past the first and last page (at half
     * speed), the scroller bringing it back on release.
     */
    public int scrollOverMode;
    public int scrollState = SCROLL_STATE_IDLE;
    /** Page size of the last layout, to keep the same page in view when the size changes. */
    public int lastPageSize;

    public VelocityTracker velocityTracker;
    public boolean dragging;
    public float lastMotionX;
    public float lastMotionY;
    public float downX;
    public float downY;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;

    public DockPager(Context context) {
        this(context, false);
    }

    /**
     * @param blurEnabled turns the layout's blur on (BlurLayout.initAttributes)
     */
    public DockPager(Context context, boolean blurEnabled) {
        super(context);
        initAttributes(null, blurEnabled);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Runs from the constructor, before subclass fields are set, as the other layout bases do.
        // It is skipped in the layout editor preview.
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Sets up the scroller and the page tracker, then calls onInit. Subclasses call super first.
     */
    public void init() {
        scroller = new OverScroller(getContext());
        pageTracker = new MatchCountUtil(this);
        onInit();
    }

    public void onInit() {
    }

    /**
     * Called by applyLayout once the pager is set up by its owner; subclasses pick their scroll
     * orientation and overscroll mode here.
     */
    public void initLayout() {
    }

    public final void applyLayout() {
        initLayout();
        requestLayout();
    }

    /** Hook: sets up the pager's content (WindowContainerView.init calls it last). */
    public void setupContent() {
    }

    // region Pages

    /** Pages sorted by position; a stable sort keeps the add order for equal positions. */
    public final ArrayList<View> getPages() {
        ArrayList<View> pages = new ArrayList<>();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getLayoutParams() instanceof PositionedLayoutParams) {
                pages.add(child);
            }
        }
        Collections.sort(pages, (a, b) -> Integer.compare(
                ((PositionedLayoutParams) a.getLayoutParams()).position,
                ((PositionedLayoutParams) b.getLayoutParams()).position));
        return pages;
    }

    public int getPageCount() {
        int count = 0;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            if (getChildAt(index).getLayoutParams() instanceof PositionedLayoutParams) {
                count++;
            }
        }
        return count;
    }

    /** The index after the highest page position, 0 when there is no page. */
    public final int getNextPageIndex() {
        int next = 0;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            ViewGroup.LayoutParams params = getChildAt(index).getLayoutParams();
            if (params instanceof PositionedLayoutParams) {
                next = Math.max(next, ((PositionedLayoutParams) params).position + 1);
            }
        }
        return next;
    }

    public final boolean isHorizontal() {
        return scrollOrientation == ORIENTATION_HORIZONTAL;
    }

    public final boolean isVerticalPagingEnabled() {
        return !isHorizontal();
    }

    /** Snapping to pages; subclasses turn it off for a free scroll. */
    public boolean isPagingEnabled() {
        return true;
    }

    /** Whether drags scroll the pages. */
    public boolean isScrollEnabled() {
        return true;
    }

    public boolean supportsOverscroll() {
        return false;
    }

    public final void setScrollOrientation(int orientation) {
        if (scrollOrientation == orientation) {
            return;
        }
        int page = getCurrentPageIndex();
        scrollOrientation = orientation;
        scroller.forceFinished(true);
        requestLayout();
        jumpToPage(page);
    }

    public final void setScrollOverMode(int mode) {
        scrollOverMode = mode;
    }

    /** Size of one page along the scroll orientation. */
    public final int getPageSize() {
        return isHorizontal() ? getWidth() : getHeight();
    }

    public final int getScrollOffset() {
        return isHorizontal() ? getScrollX() : getScrollY();
    }

    /** The page nearest to the scroll position, clamped to the pages. */
    public final int getCurrentPageIndex() {
        int size = getPageSize();
        int count = getPageCount();
        if (size <= 0 || count <= 0) {
            return 0;
        }
        int index = Math.round((float) getScrollOffset() / size);
        return Math.max(0, Math.min(index, count - 1));
    }

    /** The page at the current index, or null when there is none. */
    public final View getCurrentPageSafely() {
        ArrayList<View> pages = getPages();
        if (pages.isEmpty()) {
            return null;
        }
        int index = getCurrentPageIndex();
        return index < pages.size() ? pages.get(index) : null;
    }

    /** Re-reads the pages' order after pages were added or removed. */
    public void onPagesChanged() {
        requestLayout();
        invalidate();
    }

    public void refresh() {
        onPagesChanged();
    }

    /** The items of a page changed: lays the pages out again (onBeforeLayout/onAfterLayout run). */
    public void onItemsChanged() {
        requestLayout();
    }

    /** Insets of the page area inside the pager. */
    public Rect getPerimeter() {
        return new Rect();
    }

    public void onBeforeLayout() {
    }

    public void onAfterLayout() {
    }

    // endregion

    // region Scrolling

    /** True when the scroll rests exactly on a page and no drag is going on. */
    public final boolean isScrollSettled() {
        if (dragging) {
            return false;
        }
        if (!isPagingEnabled()) {
            return true;
        }
        int size = getPageSize();
        return size <= 0 || getScrollOffset() == getCurrentPageIndex() * size;
    }

    public boolean isScrolling() {
        return !scroller.isFinished() || dragging;
    }

    public final int getMaxScrollOffset() {
        return Math.max(0, getPageCount() - 1) * getPageSize();
    }

    public final void jumpToPage(int index) {
        int offset = Math.max(0, Math.min(index, getPageCount() - 1)) * getPageSize();
        scroller.forceFinished(true);
        if (isHorizontal()) {
            scrollTo(offset, 0);
        } else {
            scrollTo(0, offset);
        }
        onScrollFinished();
    }

    /** Sets one side of scrollBounds: 0 left, 1 top, 2 right, 3 bottom. */
    public final void setBoundEdge(int side, int value) {
        switch (side) {
            case 0:
                scrollBounds.left = value;
                break;
            case 1:
                scrollBounds.top = value;
                break;
            case 2:
                scrollBounds.right = value;
                break;
            default:
                scrollBounds.bottom = value;
                break;
        }
        scrollBoundsSet = true;
    }

    /** Scrolls smoothly to (x, y), taking 0.6 ms a pixel, between 120 and 320 ms. */
    public final void scrollContentTo(int x, int y) {
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        scroller.forceFinished(true);
        if (dx == 0 && dy == 0) {
            onScrollFinished();
            return;
        }
        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, (int) Math.min(320f, Math.max(120f, distance * 0.6f)));
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    /** Scrolls to the page over duration ms; 0 jumps. */
    public final void snapToPage(int index, int duration) {
        int target = Math.max(0, Math.min(index, getPageCount() - 1)) * getPageSize();
        int start = getScrollOffset();
        if (duration <= 0 || target == start) {
            jumpToPage(index);
            return;
        }
        scroller.forceFinished(true);
        if (isHorizontal()) {
            scroller.startScroll(start, getScrollY(), target - start, 0, duration);
        } else {
            scroller.startScroll(getScrollX(), start, 0, target - start, duration);
        }
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    /**
     * Paged: settles on the next page in the fling's direction, or the nearest page for a slow
     * release. Free: flings inside scrollBounds.
     */
    public void fling(int velocityX, int velocityY) {
        int velocity = isHorizontal() ? velocityX : velocityY;
        if (isPagingEnabled()) {
            int size = getPageSize();
            int index = getCurrentPageIndex();
            if (size > 0 && Math.abs(velocity) >= minFlingVelocity) {
                int from = (int) Math.floor((float) getScrollOffset() / size);
                // A fling back from a page at rest (scroll exactly on it) goes to the page before it.
                index = velocity < 0 ? from + 1 : (int) Math.ceil((float) getScrollOffset() / size) - 1;
            }
            int distance = Math.abs(Math.max(0, Math.min(index, getPageCount() - 1)) * size - getScrollOffset());
            // 0.6 ms per pixel, between 120 and 320 ms.
            snapToPage(index, (int) Math.min(320f, Math.max(120f, distance * 0.6f)));
            return;
        }
        scroller.forceFinished(true);
        if (isHorizontal()) {
            scroller.fling(getScrollX(), getScrollY(), -velocity, 0, scrollBounds.left, scrollBounds.right, getScrollY(), getScrollY());
        } else {
            scroller.fling(getScrollX(), getScrollY(), 0, -velocity, getScrollX(), getScrollX(), scrollBounds.top, scrollBounds.bottom);
        }
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            if (x != getScrollX() || y != getScrollY()) {
                scrollTo(x, y);
            }
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                onScrollFinished();
            }
        }
    }

    /** The scroll came to rest: the tracker and onPageEvent hear of a new current page. */
    public final void onScrollFinished() {
        setScrollState(SCROLL_STATE_IDLE);
        MatchCountUtil tracker = pageTracker;
        int index = getCurrentPageIndex();
        if (tracker.currentIndex != index) {
            tracker.currentIndex = index;
            tracker.update();
            ProgressListener listener = (ProgressListener) tracker.listener;
            if (listener != null) {
                listener.onIndexChanged(tracker.currentIndex);
            }
            onPageEvent();
        }
    }

    public final void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        pageTracker.notifyScroll(this, state);
    }

    /** Hook: the current page changed. */
    public void onPageEvent() {
    }

    /** Hook: the scroll offset changed, in pages along each axis. */
    public void onOffsetChanged(float left, float top) {
    }

    /** Hook: the progress derived from the scroll should be re-applied. */
    public void refreshProgress(boolean changed) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        int height = getHeight();
        onOffsetChanged(width > 0 ? (float) l / width : 0f, height > 0 ? (float) t / height : 0f);
        ProgressListener listener = pageTracker == null ? null : (ProgressListener) pageTracker.listener;
        int size = getPageSize();
        if (listener != null && size > 0) {
            listener.onProgress((float) getScrollOffset() / size);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isScrollEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = event.getX();
                downY = lastMotionY = event.getY();
                // Catching a running scroll takes the gesture at once.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.forceFinished(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float delta = isHorizontal() ? event.getX() - downX : event.getY() - downY;
                    float cross = isHorizontal() ? event.getY() - downY : event.getX() - downX;
                    if (Math.abs(delta) > touchSlop && Math.abs(delta) > Math.abs(cross)) {
                        startDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                return false;
        }
        trackVelocity(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollEnabled()) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = event.getX();
                downY = lastMotionY = event.getY();
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    startDrag(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float delta = isHorizontal() ? event.getX() - downX : event.getY() - downY;
                    if (Math.abs(delta) <= touchSlop) {
                        return true;
                    }
                    startDrag(event);
                }
                dragBy(isHorizontal() ? lastMotionX - event.getX() : lastMotionY - event.getY());
                lastMotionX = event.getX();
                lastMotionY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    fling((int) velocityTracker.getXVelocity(), (int) velocityTracker.getYVelocity());
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    fling(0, 0);
                }
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    public final void startDrag(MotionEvent event) {
        dragging = true;
        lastMotionX = event.getX();
        lastMotionY = event.getY();
        android.view.ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    /** Moves the scroll by delta pixels; past the ends only in overscroll mode, at half speed. */
    public final void dragBy(float delta) {
        int offset = getScrollOffset();
        int max = isPagingEnabled() ? getMaxScrollOffset() : (isHorizontal() ? scrollBounds.right : scrollBounds.bottom);
        int min = isPagingEnabled() ? 0 : (isHorizontal() ? scrollBounds.left : scrollBounds.top);
        float next = offset + delta;
        if (next < min || next > max) {
            if (scrollOverMode == 1 || supportsOverscroll()) {
                next = offset + delta / 2f;
            } else {
                next = Math.max(min, Math.min(next, max));
            }
        }
        if (isHorizontal()) {
            scrollTo(Math.round(next), getScrollY());
        } else {
            scrollTo(getScrollX(), Math.round(next));
        }
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts a new measurement.
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // endregion

    // region Hosts, blur and visibility

    /** A window view hears of blur turning on or off (Toggleable.setEnabled) while attached. */
    public final void registerHost(WindowContainerView host) {
        addListener(host);
    }

    public final void unregisterHost(WindowContainerView host) {
        removeListener(host);
    }

    public final void applyVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Adds a child: a page with PositionedLayoutParams, or an absolutely placed view. */
    public final void addContent(View content, ViewGroup.LayoutParams params) {
        addView(content, params);
    }

    // endregion

    // region Layout

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof PositionedLayoutParams || super.checkLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Rect perimeter = getPerimeter();
        int pageWidth = Math.max(0, width - perimeter.left - perimeter.right);
        int pageHeight = Math.max(0, height - perimeter.top - perimeter.bottom);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof PositionedLayoutParams) {
                // A page fills the page area unless its params give a fixed size.
                int size = params.width;
                int childWidth = size >= 0 ? size : pageWidth;
                int childHeight = size >= 0 ? size : pageHeight;
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        onBeforeLayout();
        int width = r - l;
        int height = b - t;
        Rect perimeter = getPerimeter();
        ArrayList<View> pages = getPages();
        int slot = 0;
        for (View page : pages) {
            // A page keeps its slot even while it is gone.
            if (page.getVisibility() != View.GONE) {
                int left = perimeter.left + (isHorizontal() ? width * slot : 0);
                int top = perimeter.top + (isHorizontal() ? 0 : height * slot);
                page.layout(left, top, left + page.getMeasuredWidth(), top + page.getMeasuredHeight());
            }
            slot++;
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (child.getVisibility() == View.GONE || params instanceof PositionedLayoutParams) {
                continue;
            }
            int x = 0;
            int y = 0;
            if (params instanceof AbsoluteLayout.LayoutParams) {
                x = ((AbsoluteLayout.LayoutParams) params).x;
                y = ((AbsoluteLayout.LayoutParams) params).y;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        if (!scrollBoundsSet) {
            // The free scroll range covers the pages.
            int max = Math.max(0, slot - 1);
            scrollBounds.set(0, 0, isHorizontal() ? width * max : 0, isHorizontal() ? 0 : height * max);
        }
        int pageSize = getPageSize();
        if (pageSize != lastPageSize) {
            int page = lastPageSize > 0 ? Math.round((float) getScrollOffset() / lastPageSize) : pageTracker.currentIndex;
            lastPageSize = pageSize;
            if (scroller.isFinished() && !dragging && isPagingEnabled()) {
                // A new size keeps the same page in view.
                jumpToPage(page);
            }
        }
        if (changed) {
            refreshProgress(true);
        }
        onAfterLayout();
    }

    // endregion
}
