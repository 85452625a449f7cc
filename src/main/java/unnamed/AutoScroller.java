package unnamed;

import android.view.View;
import android.view.ViewParent;

/**
 * The drag's edge paging (DragController2.autoScroller). LauncherTouchController records the
 * finger here (window coordinates) on every drag move and, when a drag starts, repeats scrollTask
 * every 900 ms while ThreadUtils.pendingRunnables holds it. A finger in the edge zone (48 dp, as
 * the Metro board's drag) of the pager under the drag turns it one page toward that edge, with
 * the same page jump MacDigest's drop makes.
 */
public final class AutoScroller {
    public final DragController2 owner;
    public float lastX;
    public float lastY;
    public final ScrollRunnable scrollTask = new ScrollRunnable(this);

    public AutoScroller(DragController2 owner) {
        this.owner = owner;
    }

    /** One tick of scrollTask; the repeat ends once nothing is dragged. */
    public final void scrollAtEdge() {
        DragController2 drag = owner;
        if (drag.viewStack.isEmpty()) {
            ThreadUtils.cancelRunnable(scrollTask);
            return;
        }
        View target = drag.activeView == null ? null : drag.activeView.getView();
        ViewParent parent = target == null ? null : target.getParent();
        if (!(parent instanceof DockPager)) {
            return;
        }
        DockPager pager = (DockPager) parent;
        int[] location = new int[2];
        pager.getLocationInWindow(location);
        boolean horizontal = pager.isHorizontal();
        float position = horizontal ? lastX - location[0] : lastY - location[1];
        int size = horizontal ? pager.getWidth() : pager.getHeight();
        float edge = 48.0f * pager.getResources().getDisplayMetrics().density;
        int page = pager.getCurrentPageIndex();
        if (position < edge) {
            page--;
        } else if (position > size - edge) {
            page++;
        } else {
            return;
        }
        if (page < 0 || page >= pager.getPageCount()) {
            return;
        }
        MatchCountUtil scroller = pager.pageTracker;
        scroller.currentIndex = page;
        scroller.update();
        pager.snapToPage(scroller.currentIndex, 320);
        ProgressListener listener = (ProgressListener) scroller.listener;
        if (listener != null) {
            listener.onIndexChanged(scroller.currentIndex);
        }
    }
}
