package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * One of the touch controller's two gesture detectors ("main" scrolls, "sub" drags). It keeps the
 * down point and the latest point of the tracked pointer, and reports one gesture per down to its
 * handler: 0 once the horizontal move passes the slop times the x factor, 3 (down) or 4 (up) once
 * the vertical move passes the slop times the y factor.
 */
public final class SwipeDetector implements PointSource {
    public final String name;
    public final int touchSlop;
    public final PointHandler handler;
    public PointF downPoint;
    public final PointF point = new PointF();
    public float xFactor = 1.0F;
    public float yFactor = 1.0F;
    public boolean reported;

    public SwipeDetector(String name, int touchSlop, PointHandler handler) {
        this.name = name;
        this.touchSlop = touchSlop;
        this.handler = handler;
    }

    public void onDown(MotionEvent event) {
        int index = event.getActionIndex();
        downPoint = new PointF(event.getX(index), event.getY(index));
        point.set(downPoint);
        reported = false;
    }

    /** Moves the tracked point to the given pointer (-1: the first one) and sets the axis factors. */
    public void track(MotionEvent event, float xFactor, float yFactor, int pointerId) {
        int index = pointerId == -1 ? 0 : event.findPointerIndex(pointerId);
        if (index < 0) {
            return;
        }
        this.xFactor = xFactor;
        this.yFactor = yFactor;
        point.set(event.getX(index), event.getY(index));
    }

    public void detect(MotionEvent event, int pointerId) {
        if (reported || downPoint == null) {
            return;
        }
        float dx = point.x - downPoint.x;
        float dy = point.y - downPoint.y;
        int gesture;
        if (Math.abs(dy) > touchSlop * yFactor && Math.abs(dy) >= Math.abs(dx)) {
            gesture = dy > 0 ? 3 : 4;
        } else if (Math.abs(dx) > touchSlop * xFactor) {
            gesture = 0;
        } else {
            return;
        }
        reported = true;
        handler.handlePoint(gesture, new PointF(point.x, point.y));
    }

    public PointF getDownPoint() {
        return downPoint;
    }

    @Override
    public PointF getPoint() {
        return downPoint == null ? null : new PointF(point.x, point.y);
    }

    public PointF getTouchPoint() {
        return getPoint();
    }

    public void release() {
        downPoint = null;
        reported = false;
    }

    public void reset() {
        release();
    }
}
