package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.HashMap;

/**
 * The pointer a touch handler is following: its id (-1 when none), when and where it went down,
 * the down and last points of every pointer by id, and an event held back for later dispatch.
 * INSTANCE is the shared state whose primaryPointerId scroll views check so that lifting the
 * primary pointer of a multi-touch gesture does not fling them.
 */
public final class PointerState {
    public static final PointerState INSTANCE = new PointerState();

    public int pointerId = -1;
    public int primaryPointerId = -1;
    public long downTime;
    public final PointF point = new PointF();
    /** Pointer id -> PointF where it went down. */
    public final HashMap<Integer, PointF> downPoints = new HashMap<>();
    /** Pointer id -> PointF of its latest move. */
    public final HashMap<Integer, PointF> lastPoints = new HashMap<>();
    public MotionEvent pendingEvent;
    /**
     * As the launcher touch controller's tap history (RewardRequest): the last handled action,
     * when and where it happened, and the context its double-tap slop is read from.
     */
    public Object context;
    public int lastAction;
    public long lastTapTime;
    public final PointF lastPoint = new PointF();

    public PointerState() {
    }

    public PointerState(Object context) {
        this.context = context;
    }

    /** Starts following pointerId, which went down at (x, y). */
    public final void track(int pointerId, long downTime, float x, float y) {
        this.pointerId = pointerId;
        this.downTime = downTime;
        this.point.set(x, y);
        downPoints.put(pointerId, new PointF(x, y));
        lastPoints.put(pointerId, new PointF(x, y));
    }

    /** Records a move of pointerId to (x, y). */
    public final void move(int pointerId, float x, float y) {
        PointF last = lastPoints.get(pointerId);
        if (last == null) {
            lastPoints.put(pointerId, new PointF(x, y));
        } else {
            last.set(x, y);
        }
        if (pointerId == this.pointerId) {
            point.set(x, y);
        }
    }

    /** Forgets every pointer and drops a held event. */
    public final void reset() {
        pointerId = -1;
        primaryPointerId = -1;
        downTime = 0L;
        point.set(0.0f, 0.0f);
        downPoints.clear();
        lastPoints.clear();
        if (pendingEvent != null) {
            pendingEvent.recycle();
            pendingEvent = null;
        }
    }
}
