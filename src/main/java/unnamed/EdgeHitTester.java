package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds what a widget's content under a touch can scroll (GridCellView's down): the innermost
 * visible view under the point that scrolls at all. The edge named is the one a finger moving that
 * way drags the content from: right when it can scroll back left, bottom when it can scroll back up.
 */
public final class EdgeHitTester {
    private EdgeHitTester() {
    }

    public static EdgeHit hitTest(View root, float x, float y) {
        EdgeHit found = EdgeHit.NONE;
        View view = root;
        float localX = x;
        float localY = y;
        while (true) {
            EdgeHit hit = new EdgeHit(view.canScrollHorizontally(1), view.canScrollVertically(1),
                    view.canScrollHorizontally(-1), view.canScrollVertically(-1));
            if (hit.hit) {
                found = hit;
            }
            if (!(view instanceof ViewGroup)) {
                return found;
            }
            ViewGroup group = (ViewGroup) view;
            View child = null;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View candidate = group.getChildAt(i);
                float cx = localX + group.getScrollX() - candidate.getLeft();
                float cy = localY + group.getScrollY() - candidate.getTop();
                if (candidate.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0
                        && cx < candidate.getWidth() && cy < candidate.getHeight()) {
                    child = candidate;
                    localX = cx;
                    localY = cy;
                    break;
                }
            }
            if (child == null) {
                return found;
            }
            view = child;
        }
    }
}
