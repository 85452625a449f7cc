package unnamed;

import android.content.ComponentName;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pending tap on a locked app's widget: GridCellView swallowed the tap and asked for an
 * unlock. Once unlocked (run), the tap is replayed on the widget's child at the same point,
 * provided the widget did not change while the unlock was shown (no RemoteViews update, no
 * adapter data change, same child, same size). Either way the tap session is released.
 */
public final class WidgetTapCallback implements Runnable {
    public final GridCellView cell;
    public final float tapX;
    public final float tapY;
    public final ComponentName provider;
    public final int updateCount;
    public final WidgetTapSession session;

    public WidgetTapCallback(GridCellView cell, float tapX, float tapY, ComponentName provider, int updateCount,
            WidgetTapSession session) {
        this.cell = cell;
        this.tapX = tapX;
        this.tapY = tapY;
        this.provider = provider;
        this.updateCount = updateCount;
        this.session = session;
    }

    /** Unlocked: replays the tap if the widget is unchanged, then releases the session. */
    @Override
    public void run() {
        try {
            if (isUnchanged()) {
                View child = session.child;
                float x = tapX - child.getLeft() + cell.getScrollX();
                float y = tapY - child.getTop() + cell.getScrollY();
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
                child.dispatchTouchEvent(down);
                child.dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
            }
        } finally {
            onCancelled();
        }
    }

    /** Not unlocked (or done): the session's observers are released. */
    public void onCancelled() {
        session.consumed = false;
        cell.cancelDrag(session);
    }

    private boolean isUnchanged() {
        if (session.released || session.dataChanged) return false;
        if (cell.updateCount != updateCount) return false;
        int availW = cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight();
        int availH = cell.getHeight() - cell.getPaddingTop() - cell.getPaddingBottom();
        if (availW != session.availableWidth || availH != session.availableHeight) return false;
        if (!cell.isAttachedToWindow()) return false;
        View child = session.child;
        return child != null && child.getParent() == cell;
    }
}
