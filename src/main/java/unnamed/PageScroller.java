package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Scrolls a paged view to a target page: {@link #abort} stops a running scroll, and
 * {@link #scrollTo} animates the view's horizontal scroll to the target page over the given
 * time. The listener is told of page changes by the view that owns the scroller.
 */
public final class PageScroller {
    public int targetPage;
    public Object listener;
    public ValueAnimator animator;

    public final void abort() {
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
    }

    public final void scrollTo(final View pager, int durationMs) {
        abort();
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        int to = Math.max(0, this.targetPage) * Math.max(0, pageWidth);
        int from = pager.getScrollX();
        if (from == to || durationMs <= 0) {
            pager.scrollTo(to, pager.getScrollY());
            return;
        }
        ValueAnimator scroll = ValueAnimator.ofInt(from, to);
        scroll.setDuration(durationMs);
        scroll.setInterpolator(new DecelerateInterpolator());
        scroll.addUpdateListener(a -> pager.scrollTo((Integer) a.getAnimatedValue(), pager.getScrollY()));
        this.animator = scroll;
        scroll.start();
    }
}
