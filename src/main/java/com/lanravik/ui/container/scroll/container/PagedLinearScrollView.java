/*
 * Scroll view that gives each page child a slot at pageIndex times the view width, or times the
 * height when scrolling vertically. A PagedScrollHelper, created in onLayoutReady, tracks the page
 * count and current index and carries out flings, page scrolls and jumps. The view passes it size
 * changes and page additions or removals. Adding or removing a PageChild renumbers the other
 * pages, and a removal also moves the view so that it stays on an existing page. Orientation 2 is
 * refused.
 */
package com.lanravik.ui.container.scroll.container;

import androidx.annotation.NonNull;
import java.util.function.Consumer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.lanravik.core.utils.ViewUtils;

import unnamed.PageIndicatorListener;
import pagination.PagedScrollHelper;

import paged.PageChild;
import paged.PagedScrollable;

public class PagedLinearScrollView extends LinearScrollView implements PagedScrollable {

    /**
     * Created in onLayoutReady. Every paging method, as well as onViewAdded and onViewRemoved,
     * needs it to exist.
     */
    public PagedScrollHelper pager;

    public PagedLinearScrollView(Context context) {
        super(context);
    }

    public PagedLinearScrollView(Context context, boolean flex) {
        super(context, flex);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        setBoundValue(7, 0);
        setBoundValue(6, 0);
        pager = new PagedScrollHelper(getContext());
    }

    @Override
    public void startAnimatedScroll(int startX, int startY, int dx, int dy, int duration) {
        // Drives the scroller directly instead of going through the pager.
        scroller.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startFling(int dx, int dy) {
        pager.fling(this, dx, dy);
    }

    @Override
    public boolean shouldOverScroll() {
        return pager.shouldOverScroll(this);
    }

    @Override
    public void onBoundsUpdated() {
        super.onBoundsUpdated();
        // At least one page is assumed. Example: 3 pages at width 1080 give a horizontal bound of
        // 2 * 1080 = 2160.
        int max = Math.max(pager.getPageCount(), 1);
        // the scrollable extent covers every page after the first
        if (canScrollHorizontal()) {
            setBoundValue(2, (max - 1) * getWidth());
        } else {
            setBoundValue(3, (max - 1) * getHeight());
        }
    }

    /**
     * Returns false here, so onLayout positions every visible child; a subclass can return true to
     * exclude a view.
     */
    public boolean isIgnoredView(View childView) {
        return false;
    }

    public void setCurrentPage(int index) {
        pager.scrollToPage(this, index);
    }

    public void jumpToPage(int index) {
        pager.jumpToPage(this, index);
    }

    public boolean nextPage() {
        int index = getCurrentPageIndex() + 1;
        pager.scrollToPage(this, index);
        // Returns true only when the pager's current index equals the target right after
        // scrollToPage.
        return index == getCurrentPageIndex();
    }

    public boolean previousPage() {
        int index = getCurrentPageIndex() - 1;
        pager.scrollToPage(this, index);
        return index == getCurrentPageIndex();
    }

    /**
     * Every other PageChild whose page index is at or after targetView's is moved by count.
     * Example: with pages 0, 1 and 2, a new view at index 1 moves the old pages to 0, 2 and 3, and
     * the new view takes index 1.
     */
    public final void shiftPageIndices(View targetView, int count) {
        LayoutParams targetLayoutParams = (LayoutParams) targetView.getLayoutParams();
        ViewUtils.forEachChild(this, new Consumer<View>() {
            public void shift(View childView) {
                if (childView != targetView && (childView instanceof PageChild)) {
                    LayoutParams current = (LayoutParams) childView.getLayoutParams();
                    if (current.pageIndex >= targetLayoutParams.pageIndex) {
                        current.pageIndex += count;
                        childView.setLayoutParams(current);
                    }
                }
            }

            @Override
            public void accept(@NonNull View view) {
                shift(view);
            }
        });
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A view added without params fills the view at page 0, so onViewAdded moves the existing
        // pages up by one and the new view becomes the first page.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);
    }

    public int getCurrentPageIndex() {
        return pager.getCurrentIndex();
    }

    public int getValidPageSize() {
        return pager.getPageCount();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE && !isIgnoredView(child)) {
                ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
                if (childLayoutParams instanceof LayoutParams) {
                    LayoutParams layoutParams = (LayoutParams) childLayoutParams;
                    if (canScrollHorizontal()) {
                        // Example: pageIndex 2 in a view 1080 pixels wide gives x = 2160.
                        layoutParams.x = layoutParams.pageIndex * getWidth();
                    } else {
                        layoutParams.y = layoutParams.pageIndex * getHeight();
                    }
                } else if (childLayoutParams instanceof AbsoluteLayout.LayoutParams) {
                    // plain absolute params keep their own position
                } else {
                    throw new RuntimeException("unknown LayoutParams");
                }
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.pager.onSizeChanged(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof PageChild) {
            pager.onPageAdded();
            shiftPageIndices(child, 1);
        }
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        if (view instanceof PageChild) {
            pager.onPageRemoved();
            shiftPageIndices(view, -1);
            // If the current index now lies past the last page, the view scrolls to the new last
            // page. Example: with 3 pages on index 2, removing one leaves a count of 2, which is
            // <= 2, so it scrolls to page 1.
            if (pager.getPageCount() <= pager.getCurrentIndex()) {
                pager.scrollToPage(this, pager.getPageCount() - 1);
            } else if (scrollOrientation == 0) {
                // horizontal: a page removed at or before the visible one shifts the view back
                if (view.getX() <= getScrollX()) {
                    pager.jumpToPage(this, pager.getCurrentIndex() - 1);
                }
            } else if (scrollOrientation == 1 && view.getY() <= getScrollY()) {
                // Vertical form of the same check. Removing a page at or above the scroll position
                // lowered the shown page's index by one, so the view jumps to current - 1 to keep
                // that page.
                pager.jumpToPage(this, pager.getCurrentIndex() - 1);
            }
        }
    }

    public void setOnIndicatorChangedListener(PageIndicatorListener listener) {
        pager.setIndicatorListener(listener);
    }

    @Override
    public void setScrollOrientation(int orientation) {
        // Orientation 2 throws, because pages are laid out along a single axis.
        if (orientation == 2) {
            throw new RuntimeException("PagedLinearScrollView#setScrollOrientation(orientation should not be FREE)");
        }

        super.setScrollOrientation(orientation);
    }

    /**
     * Page placement for a child. onLayout overwrites x or y from pageIndex for every child that
     * carries these params; the x/y constructor leaves pageIndex at 0.
     */
    public static class LayoutParams extends AbsoluteLayout.LayoutParams {
        public int pageIndex;

        public LayoutParams(int w, int h, int pageIndex) {
            super(w, h, 0, 0);
            this.pageIndex = pageIndex;
        }

        public LayoutParams(int w, int h, int x, int y) {
            super(w, h, x, y);
        }
    }
}
