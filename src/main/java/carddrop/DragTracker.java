package carddrop;

import android.view.View;

import com.lanravik.launcher.base.App;

/**
 * Follows a drag over a home style's view. When the dragged point rests by a side edge, the
 * listener hears that edge reached with the page scroller's codes (0 past the end side, 2 past
 * the start side, as its moveToNextPage/moveToPreviousPage report), so the board beyond can open.
 */
public class DragTracker {
    /** How long the point must rest by an edge. */
    public static final long EDGE_DELAY = 600L;

    public interface Listener {
        void onEdgeReached(int direction);
    }

    public final View host;
    public final Listener listener;
    public float lastX, lastY;
    /** The edge the point rests by, or -1. */
    public int pendingEdge = -1;

    public final Runnable edgeTask = new Runnable() {
        @Override
        public void run() {
            if (pendingEdge != -1) {
                listener.onEdgeReached(pendingEdge);
            }
        }
    };

    public DragTracker(View host, Listener listener) {
        this.host = host;
        this.listener = listener;
    }

    public void onMove(float x, float y) {
        lastX = x;
        lastY = y;
        int edgeWidth = host.getWidth() / 10;
        boolean rtl = App.get().isRtl();
        int edge = -1;
        if (x < edgeWidth) {
            edge = rtl ? 0 : 2;
        } else if (x > host.getWidth() - edgeWidth) {
            edge = rtl ? 2 : 0;
        }
        if (edge != pendingEdge) {
            host.removeCallbacks(edgeTask);
            pendingEdge = edge;
            if (edge != -1) {
                host.postDelayed(edgeTask, EDGE_DELAY);
            }
        }
    }

    /** The drag ended: no edge is waited for any more. */
    public void stop() {
        host.removeCallbacks(edgeTask);
        pendingEdge = -1;
    }
}
