package unnamed;

import android.animation.ValueAnimator;

/**
 * Page count and current page of a paged container (PagedScrollView2, PageContainer), with the
 * page-snapping scroll it runs. columns counts the page children; index, when set, overrides that
 * count; gridLayoutDesc is the PageIndicatorListener told of count and page changes;
 * gridIndexProximity is the minimum fling velocity (px/s) that turns a page. The featured-themes
 * pager also keeps its controller and the load token of the page it asked for here.
 */
public final class PagerState {
    public int columns;
    public Integer index;
    public int position;
    public Object gridLayoutDesc;
    public int gridIndexProximity;
    public Object controller;
    public int token;
    public ValueAnimator scrollAnimator;
    /** Set while the container scrolls continuously instead of by page (ContinuousScrollView). */
    public Object scrollHandler;

    public PagerState() {
    }

    public final int getPageCount() {
        Integer override = index;
        return override != null ? override.intValue() : columns;
    }

    /** Keeps position inside the pages: 0 with no page, otherwise 0 to count - 1. */
    public final void clampPosition() {
        int last = Math.max(getPageCount() - 1, 0);
        if (position > last) {
            position = last;
        }
        if (position < 0) {
            position = 0;
        }
    }

    /**
     * Picks the page a fling ends on. start is the scroll offset along the paging axis when the
     * finger left, velocity the fling speed along it (positive toward higher pages) and
     * otherVelocity the speed across it. A fast enough fling that is mostly along the axis turns
     * one page from where the scroll stands; a slow one settles on the nearest page. When the
     * page changes, the indicator listener hears it and onPageChanged (a Runnable) runs.
     */
    public final void handleFling(PagedScrollView2 view, float start, int velocity,
                                  int otherVelocity, Object onPageChanged) {
        int pageSize = view.isHorizontalAxis() ? view.getWidth() : view.getHeight();
        if (pageSize <= 0) {
            return;
        }
        float current = start / pageSize;
        int target;
        if (Math.abs(velocity) >= Math.max(gridIndexProximity, 1)
                && Math.abs(velocity) >= Math.abs(otherVelocity)) {
            target = velocity > 0 ? (int) Math.floor(current) + 1 : (int) Math.ceil(current) - 1;
        } else {
            target = Math.round(current);
        }
        int previous = position;
        position = target;
        clampPosition();
        if (position != previous) {
            PageIndicatorListener listener = (PageIndicatorListener) gridLayoutDesc;
            if (listener != null) {
                listener.onPageSelected(position);
            }
            if (onPageChanged instanceof Runnable) {
                ((Runnable) onPageChanged).run();
            }
        }
    }

    /**
     * Scrolls view to the current page over durationMs; 0 or less jumps there. A scroll still
     * running from an earlier call is stopped first.
     */
    public final void smoothScrollToPosition(final PagedScrollView2 view, int durationMs) {
        ValueAnimator running = scrollAnimator;
        if (running != null) {
            running.cancel();
            scrollAnimator = null;
        }
        final boolean horizontal = view.isHorizontalAxis();
        int pageSize = horizontal ? view.getWidth() : view.getHeight();
        final int target = pageSize * position;
        final int from = horizontal ? view.getScrollX() : view.getScrollY();
        if (durationMs <= 0 || from == target) {
            if (horizontal) {
                view.scrollTo(target, view.getScrollY());
            } else {
                view.scrollTo(view.getScrollX(), target);
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            if (horizontal) {
                view.scrollTo(value, view.getScrollY());
            } else {
                view.scrollTo(view.getScrollX(), value);
            }
        });
        scrollAnimator = animator;
        animator.start();
    }
}
