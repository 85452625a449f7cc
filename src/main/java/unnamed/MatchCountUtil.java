package unnamed;

import android.view.View;

/**
 * Page tracker of a DockPager: the current page index and the listener (a ProgressListener) that
 * hears of scroll state, page and progress changes.
 */
public final class MatchCountUtil {
    public final DockPager pager;
    public int currentIndex;
    public Object listener;
    /** The snap policy a page view sets while it scrolls freely (ContinuousPageView); null snaps to pages. */
    public SnapPolicy snapOverride;

    public MatchCountUtil(DockPager pager) {
        this.pager = pager;
    }

    /** Clamps currentIndex to the pager's pages. */
    public void update() {
        int count = pager.getPageCount();
        currentIndex = count <= 0 ? 0 : Math.max(0, Math.min(currentIndex, count - 1));
    }

    /** Tells the listener the scroll state of the pager (DockPager.SCROLL_STATE_*). */
    public void notifyScroll(View view, int state) {
        ProgressListener progressListener = (ProgressListener) listener;
        if (progressListener != null) {
            progressListener.onStateChanged(state);
        }
    }
}
