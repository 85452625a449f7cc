package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.lanravik.ui.container.scroll.container.base.FreeScrollView;

import scrollable.ScrollContainer;

/**
 * The drag state of a scroll container (PagedScrollView, ScrollSnapLayout and FreeScrollView): whether a drag runs, the axis it locked onto, the
 * per-axis finger tracking that gives the scroll offset, the fling velocity tracker and the
 * over-scroll settings. The container asks it whether a move starts a drag, feeds it the moves and
 * resyncs it whenever its scroll position changes on its own (a fling frame, a new pointer).
 */
public final class TouchController {
    public static final int AXIS_NONE = -1;

    public final PopupPositionCalculator tracker;
    public final AxisTracker xAxis = new AxisTracker();
    public final AxisTracker yAxis = new AxisTracker();
    public final int touchSlop;

    /** The axis a free-orientation drag locked onto: 0 horizontal, 1 vertical, -1 none yet. */
    public int axis = AXIS_NONE;
    /** Set by the container's markPending: the next down starts a drag at once. */
    public boolean pending;
    public OverScrollListener overScrollListener;
    /** 0 lets the content move past its bounds, 1 stops it at the bound, 2 damps the distance. */
    public int overScrollMode;
    /** The horizontal edge the drag last went past: 0 none, 1 left, 2 right. */
    public int overScrollEdge;
    public boolean dragging;
    /** The container whose moves are tracked; its orientation decides which axes count. */
    public View owner;

    public TouchController(Context context) {
        this.tracker = new PopupPositionCalculator(context, PopupPositionCalculator.KIND_VELOCITY);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final boolean isDragging() {
        return this.dragging;
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
        if (!dragging) {
            this.axis = AXIS_NONE;
        }
    }

    /**
     * The container's scroll position is the new drag origin: the drag runs from here, the
     * offsets start at 0, and no ancestor may take the gesture from the container.
     */
    public final void syncWith(View view) {
        this.owner = view;
        this.dragging = true;
        this.pending = false;
        this.xAxis.reset(view.getScrollX());
        this.yAxis.reset(view.getScrollY());
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Stops the drag it tracks: no longer dragging, and the pointers forgotten. */
    public final void cancel() {
        setDragging(false);
        clearTouchState();
    }

    /** Undoes syncWith for that view: it no longer owns the drag and its ancestors may take gestures again. */
    public final void release(View view) {
        if (this.owner != view) {
            return;
        }
        this.owner = null;
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /** Forgets the pointers; the next move registers them again where they are. */
    public final void clearTouchState() {
        clearPointers(this.xAxis);
        clearPointers(this.yAxis);
    }

    private static void clearPointers(AxisTracker tracker) {
        tracker.downPositions.clear();
        tracker.lastPositions.clear();
        tracker.pointerDeltas.clear();
    }

    /**
     * True when a pointer has moved past the touch slop along an axis the container scrolls on.
     * A free-orientation container (3) locks onto the axis the pointer moved most along.
     */
    public final boolean shouldStartDrag(MotionEvent ev) {
        int orientation = 2;
        if (this.owner instanceof PagedScrollView) {
            orientation = ((PagedScrollView) this.owner).scrollOrientation;
        } else if (this.owner instanceof ScrollSnapLayout) {
            orientation = ((ScrollSnapLayout) this.owner).orientation;
        } else if (this.owner instanceof FreeScrollView) {
            orientation = ((FreeScrollView) this.owner).scrollOrientation;
        }
        for (int i = 0; i < ev.getPointerCount(); i++) {
            int id = ev.getPointerId(i);
            Float downX = this.xAxis.downPositions.get(id);
            Float downY = this.yAxis.downPositions.get(id);
            if (downX == null || downY == null) {
                continue;
            }
            float dx = Math.abs(ev.getX(i) - downX);
            float dy = Math.abs(ev.getY(i) - downY);
            boolean horizontal = dx > this.touchSlop;
            boolean vertical = dy > this.touchSlop;
            switch (orientation) {
                case 0:
                    if (horizontal) {
                        return true;
                    }
                    break;
                case 1:
                    if (vertical) {
                        return true;
                    }
                    break;
                case 3:
                    if (horizontal || vertical) {
                        this.axis = dx >= dy ? 0 : 1;
                        return true;
                    }
                    break;
                default:
                    if (horizontal || vertical) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Follows every pointer of the move. Only the axes the container scrolls on move the offset;
     * the others just keep the positions, for the slop test.
     */
    public final void trackMove(MotionEvent ev, View view) {
        this.owner = view;
        boolean horizontal = true;
        boolean vertical = true;
        if (view instanceof PagedScrollView) {
            PagedScrollView scrollView = (PagedScrollView) view;
            horizontal = scrollView.isHorizontalAxis();
            vertical = scrollView.isVerticalAxis();
        } else if (view instanceof ScrollSnapLayout) {
            ScrollSnapLayout layout = (ScrollSnapLayout) view;
            horizontal = layout.canScrollHorizontal();
            vertical = layout.canScrollVertical();
        } else if (view instanceof ScrollContainer) {
            ScrollContainer container = (ScrollContainer) view;
            horizontal = container.canScrollHorizontal();
            vertical = container.canScrollVertical();
        }
        for (int i = 0; i < ev.getPointerCount(); i++) {
            int id = ev.getPointerId(i);
            track(this.xAxis, id, ev.getX(i), horizontal);
            track(this.yAxis, id, ev.getY(i), vertical);
        }
    }

    private static void track(AxisTracker tracker, int id, float position, boolean moves) {
        if (moves) {
            tracker.onPointerMove(id, position);
        } else if (!tracker.downPositions.containsKey(id)) {
            tracker.downPositions.put(id, position);
            tracker.lastPositions.put(id, position);
        } else {
            tracker.lastPositions.put(id, position);
        }
    }

    /** Scrolls the container to where the drag has taken it: the drag origin plus each axis' offset. */
    public final void onDrag(View view) {
        view.scrollTo(this.xAxis.start + (int) this.xAxis.offset, this.yAxis.start + (int) this.yAxis.offset);
    }

    /** Forgets a lifted pointer, so its old positions no longer move the offsets. */
    public final void onPointerUp(int pointerId) {
        forgetPointer(this.xAxis, pointerId);
        forgetPointer(this.yAxis, pointerId);
    }

    private static void forgetPointer(AxisTracker tracker, int pointerId) {
        tracker.downPositions.remove(pointerId);
        tracker.lastPositions.remove(pointerId);
        tracker.pointerDeltas.remove(pointerId);
    }

    /**
     * How far the content shows past its bound for a finger distance beyond it: the further out,
     * the less it follows, never more than the container's size.
     */
    public final float dampOverScroll(int distance, int size) {
        if (size <= 0) {
            return 0f;
        }
        float fraction = Math.abs(distance) / (float) size;
        float damped = (1f - 1f / (fraction * 0.55f + 1f)) * size;
        return distance < 0 ? -damped : damped;
    }
}
