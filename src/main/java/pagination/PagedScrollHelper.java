package pagination;

import android.content.Context;
import android.view.ViewConfiguration;

import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;

import unnamed.PageIndicatorListener;

/**
 * Page count and current page of a PagedLinearScrollView, and the page-snapping scrolls it runs:
 * a fling turns one page when it is fast enough and mostly along the paging axis, otherwise the
 * view settles on the nearest page. The indicator listener hears count and page changes.
 */
public final class PagedScrollHelper {
    public static final int PAGE_SCROLL_DURATION = 320;
    public static final int MAX_FLING_DURATION = 500;

    // The minimum fling velocity (px/s) that turns a page.
    public final int minFlingVelocity;
    public int pageCount;
    public int currentIndex;
    public PageIndicatorListener indicatorListener;

    public PagedScrollHelper(Context context) {
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setIndicatorListener(PageIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public void onPageAdded() {
        boolean wasEmpty = pageCount == 0;
        pageCount++;
        clampIndex();
        if (indicatorListener != null) {
            indicatorListener.onPageCountChanged(pageCount);
            if (wasEmpty) {
                indicatorListener.onPageSelected(currentIndex);
            }
        }
    }

    public void onPageRemoved() {
        pageCount = Math.max(0, pageCount - 1);
        clampIndex();
        if (indicatorListener != null) {
            indicatorListener.onPageCountChanged(pageCount);
        }
    }

    /** Scrolls to the page (clamped to the pages there are) with the page animation. */
    public void scrollToPage(PagedLinearScrollView view, int index) {
        selectPage(index);
        scrollToCurrent(view, PAGE_SCROLL_DURATION);
    }

    /** Moves to the page at once, without animation. */
    public void jumpToPage(PagedLinearScrollView view, int index) {
        selectPage(index);
        scrollToCurrent(view, 0);
    }

    /**
     * Ends a drag with a fling. velocityX and velocityY are the finger's velocities the view
     * flings with; the content moves the other way, so a finger moving left or up turns to the
     * next page. The scroll takes longer the slower the fling, up to 500 ms.
     */
    public void fling(PagedLinearScrollView view, int velocityX, int velocityY) {
        boolean horizontal = view.canScrollHorizontal();
        int pageSize = horizontal ? view.getWidth() : view.getHeight();
        if (pageSize <= 0) {
            return;
        }
        int pageVelocity = horizontal ? -velocityX : -velocityY;
        int otherVelocity = horizontal ? velocityY : velocityX;
        int start = horizontal ? view.getScrollX() : view.getScrollY();
        float current = start / (float) pageSize;
        int target;
        if (Math.abs(pageVelocity) >= Math.max(minFlingVelocity, 1) && Math.abs(pageVelocity) >= Math.abs(otherVelocity)) {
            target = pageVelocity > 0 ? (int) Math.floor(current) + 1 : (int) Math.ceil(current) - 1;
        } else {
            target = Math.round(current);
        }
        selectPage(target);
        // The distance left as a fraction of one page, eased between half a page and a full one.
        int half = pageSize / 2;
        float fraction = Math.min(1.0f, Math.abs(currentIndex * pageSize - start) / (float) pageSize);
        float distance = (float) Math.sin((fraction - 0.5f) * 0.4712389167638204) * half + half;
        int duration = Math.round(Math.abs(distance / Math.max(Math.abs(pageVelocity), minFlingVelocity)) * 1000.0f) * 4;
        scrollToCurrent(view, Math.min(duration, MAX_FLING_DURATION));
    }

    /** True while the view stands between two pages, so that letting go snaps it to one. */
    public boolean shouldOverScroll(PagedLinearScrollView view) {
        if (view.canScrollHorizontal()) {
            int width = view.getWidth();
            return width > 0 && view.getScrollX() % width != 0;
        }
        int height = view.getHeight();
        return height > 0 && view.getScrollY() % height != 0;
    }

    /** Keeps the current page in place after the page size changed. */
    public void onSizeChanged(PagedLinearScrollView view) {
        scrollToCurrent(view, 0);
    }

    public void selectPage(int index) {
        int previous = currentIndex;
        currentIndex = index;
        clampIndex();
        if (currentIndex != previous && indicatorListener != null) {
            indicatorListener.onPageSelected(currentIndex);
        }
    }

    /** 0 with no page, otherwise 0 to count - 1. */
    public void clampIndex() {
        int last = Math.max(pageCount - 1, 0);
        if (currentIndex > last) {
            currentIndex = last;
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }
    }

    public void scrollToCurrent(PagedLinearScrollView view, int duration) {
        boolean horizontal = view.canScrollHorizontal();
        int startX = view.getScrollX();
        int startY = view.getScrollY();
        int dx = horizontal ? currentIndex * view.getWidth() - startX : 0;
        int dy = horizontal ? 0 : currentIndex * view.getHeight() - startY;
        if (duration <= 0) {
            view.scrollTo(startX + dx, startY + dy);
            return;
        }
        if (dx != 0 || dy != 0) {
            view.startAnimatedScroll(startX, startY, dx, dy, duration);
            view.postInvalidateOnAnimation();
        }
    }
}
