/*
 * Scrolls between full-size pages along one axis. Each PageView child carries a pageIndex in its
 * ContainerLayoutParams, and onLayout places it at pageIndex times the view's width or height
 * before the base layout runs. PagerState holds the count of added pages in columns, an optional
 * count override in index, and the current position; adding or removing a page, a fling, a resize
 * or a new override updates it, scrolls to position times the page size, and reports to the
 * PageIndicatorListener kept in gridLayoutDesc. pageState and pages are only created in
 * initScroller, so it must run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

public abstract class PagedScrollView2 extends EdgeScrollView {

  /**
   * PageView children in the order they were added, not sorted by pageIndex; getCurrentPage
   * indexes it by position.
   */
  public ArrayList<PageView> pages;
  public PagerState pageState;
  public FloatListener scrollListener;
  /**
   * Drawn after the content and shifted by the scroll offset so it covers the visible area; set
   * through setGlassLayer.
   */
  public Drawable glassLayer;

  public PagedScrollView2(Context context) {
    super(context);
  }

  public PagedScrollView2(Context context, boolean enableScroll) {
    super(context, enableScroll);
  }

  /** The axis the pages scroll along (0 horizontal, 1 vertical); a subclass may scroll vertically. */
  public int getDefaultScrollOrientation() {
    return 0;
  }

  public int countPages() {
    return getPageCount();
  }

  @Override
  public void initScroller() {
    super.initScroller();
    // Reads the overridable default, so a subclass returning 1 gets a vertical pager from the
    // start.
    setScrollOrientation(getDefaultScrollOrientation());
    setBoundEdge(7, 0);
    setBoundEdge(6, 0);
    Context context = getContext();
    PagerState state = new PagerState();
    // Zero pages at start; onViewAdded compares columns to 0 to detect the first page.
    state.columns = 0;
    // The system minimum fling velocity, which onFling uses as a floor on velocity when timing the
    // settle scroll.
    state.gridIndexProximity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    pageState = state;
    pages = new ArrayList<>();
  }

  @Override
  public final void onLayout(boolean isFirstFrame, int left, int top, int right, int bottom) {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(i);
      if (view.getVisibility() != GONE && !isChildIgnored(view)) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ContainerLayoutParams) {
          ContainerLayoutParams pageLp = (ContainerLayoutParams) lp;
          // For example, with width 1080 the page with pageIndex 2 is placed at x 2160.
          if (isHorizontalAxis()) {
            pageLp.x = getWidth() * pageLp.pageIndex;
          } else {
            pageLp.y = getHeight() * pageLp.pageIndex;
          }
        } else if (!(lp instanceof AbsoluteLayout.LayoutParams)) {
          // A child with any other params aborts the whole pass after reporting, so super.onLayout
          // is skipped.
          LogUtil.reportError("unknown LayoutParams");
          return;
        }
      }
    }
    super.onLayout(isFirstFrame, left, top, right, bottom);
  }

  /**
   * Hook for subclasses; children for which it returns true keep their own coordinates.
   */
  public boolean isChildIgnored(View view) {
    return false;
  }

  @Override
  public void onViewAdded(View view) {
    super.onViewAdded(view);
    if (view instanceof PageView) {
      PagerState state = pageState;
      // Captured before the increment, so onPageSelected fires here only for the first page.
      boolean wasEmpty = state.columns == 0;
      state.columns++;
      state.clampPosition();
      PageIndicatorListener listener = (PageIndicatorListener) state.gridLayoutDesc;
      if (listener != null) {
        listener.onPageCountChanged(state.getPageCount());
      }
      if (wasEmpty) {
        listener = (PageIndicatorListener) state.gridLayoutDesc;
        if (listener != null) {
          listener.onPageSelected(state.position);
        }
      }
      // Pages at or past the new page's index shift up by one; inserting at index 1 among 0, 1, 2
      // moves the old 1 and 2 to 2 and 3.
      updateFollowingPageIndices(view, 1);
      pages.add((PageView) view);
    }
  }

  /**
   * Runs only on the main thread; view itself is skipped, and its own pageIndex is the threshold
   * for shifting the others by update.
   */
  public final void updateFollowingPageIndices(View view, int update) {
    ContainerLayoutParams lp = (ContainerLayoutParams) view.getLayoutParams();
    EventBus.assertMainThread();
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child != view && child instanceof PageView) {
        ContainerLayoutParams childLp = (ContainerLayoutParams) child.getLayoutParams();
        if (childLp.pageIndex >= lp.pageIndex) {
          childLp.pageIndex += update;
          child.setLayoutParams(childLp);
        }
      }
    }
  }

  @Override
  public final void onViewRemoved(View view) {
    super.onViewRemoved(view);
    if (view instanceof PageView) {
      PageView pageView = (PageView) view;
      pages.remove(pageView);
      PagerState state = pageState;
      state.columns--;
      state.clampPosition();
      PageIndicatorListener listener = (PageIndicatorListener) state.gridLayoutDesc;
      if (listener != null) {
        listener.onPageCountChanged(state.getPageCount());
      }
      // Mirror of the add case: removing index 1 among 0 to 3 moves 2 and 3 down to 1 and 2.
      updateFollowingPageIndices(view, -1);
      // Position fell past the last page, e.g. on page 2 of 3 when a page goes: position becomes 1
      // and the view scrolls there over 320.
      if (pageState.getPageCount() <= pageState.position) {
        PagerState pagerState = pageState;
        pagerState.position = pagerState.getPageCount() - 1;
        pagerState.clampPosition();
        pagerState.smoothScrollToPosition(this, 320);
        listener = (PageIndicatorListener) pagerState.gridLayoutDesc;
        if (listener != null) {
          listener.onPageSelected(pagerState.position);
        }
      } else {
        // Otherwise, if the removed page started at or before the current scroll offset, the
        // visible page moved down one index, so position follows it with duration 0; orientations
        // other than 0 and 1 never match.
        int orientation = scrollOrientation;
        // Orientation 0 compares horizontal positions, 1 vertical ones.
        if (orientation == 0
            ? view.getX() <= (float) getScrollX()
            : orientation == 1 && view.getY() <= (float) getScrollY()) {
          PagerState pagerState = pageState;
          pagerState.position--;
          pagerState.clampPosition();
          pagerState.smoothScrollToPosition(this, 0);
          listener = (PageIndicatorListener) pagerState.gridLayoutDesc;
          if (listener != null) {
            listener.onPageSelected(pagerState.position);
          }
        }
      }
    }
  }

  /**
   * True when the offset lies between pages, e.g. scrollX 1500 with width 1000 leaves 500.
   */
  public boolean needsSnap() {
    return isHorizontalAxis() ? getScrollX() % getWidth() != 0 : getScrollY() % getHeight() != 0;
  }

  public void onFling(int velX, int velY) {
    PagerState pagerState = pageState;
    float startX = getScrollX();
    float startY = getScrollY();
    // The larger velocity component picks the axis. Vertical flings pass -velY. handleFling picks
    // and sets the target page itself, so no page-change callback is handed on.
    if (Math.abs(velX) > Math.abs(velY)) {
      pagerState.handleFling(this, startX, velX, velY, null);
    } else {
      pagerState.handleFling(this, startY, -velY, velX, null);
    }

    // handleFling has already set the target position; the rest times the scroll to it.
    int viewSize = isHorizontalAxis() ? getWidth() : getHeight();
    int radius = viewSize / 2;

    int position = pagerState.position;
    int maxDistance = isHorizontalAxis() ? getWidth() * position : getHeight() * position;
    int currentScroll = isHorizontalAxis() ? getScrollX() : getScrollY();
    // Distance to the target as a fraction of one page, capped at 1.
    float normalized = Math.min(1.0f, (Math.abs(maxDistance - currentScroll) * 1.0f) / (radius * 2));

    // Eased distance between half a page and a full page.
    float sinValue = (float) Math.sin((float) ((normalized - 0.5f) * 0.4712389167638204));
    // At normalized 0.5 the sine is 0, so distance equals radius, half a page.
    float distance = sinValue * radius + radius;
    int velocity = isHorizontalAxis() ? velX : velY;

    // Seconds to cover distance at the fling speed, floored at the minimum fling velocity, turned
    // into milliseconds and multiplied by 4: width 1000, normalized 0.5 and velocity 2000 give
    // 500/2000 = 0.25 s, 250, then 1000.
    int duration = Math.round(Math.abs(distance / Math.max(Math.abs(velocity), pagerState.gridIndexProximity)) * 1000.0f) * 4;
    // Capped at 500 ms, so the example above settles in 500.
    int finalDuration = Math.min(duration, 500);

    pagerState.smoothScrollToPosition(this, finalDuration);
  }

  @Override
  public void onBoundsChanged() {
    updateScrollRange();
  }

  public void updateScrollRange() {
    // At least one page, so the range never goes negative; 4 pages of width 1000 allow scrolling
    // to 3000.
    int pageCount = Math.max(pageState.getPageCount(), 1);
    if (isHorizontalAxis()) {
      setBoundEdge(2, getWidth() * (pageCount - 1));
    } else {
      setBoundEdge(3, getHeight() * (pageCount - 1));
    }
  }

  @Override
  public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ContainerLayoutParams(-1, 0);
  }

  public int getCurrentPageIndex() {
    return pageState.position;
  }

  public int getPageCount() {
    return pageState.getPageCount();
  }

  public PageView getCurrentPage() {
    int currentPageIndex = getCurrentPageIndex();
    // An out-of-range position returns null; it is logged only when pages is non-empty, since an
    // empty pager has no current page.
    if (currentPageIndex < 0 || currentPageIndex >= pages.size()) {
      if (pages.isEmpty()) {
        return null;
      } else {
        Logger5.logIssue("getCurrentPage " + currentPageIndex + " failed. " + pages.size());
        return null;
      }
    }
    return pages.get(currentPageIndex);
  }

  public void setOnIndicatorChangedListener(PageIndicatorListener listener) {
    // Every notification reads the listener back from pageState.gridLayoutDesc, so replacing it
    // here redirects them all.
    pageState.gridLayoutDesc = listener;
  }

  @Override
  public void setScrollOrientation(int orientation) {
    // Orientation 2 is reported and ignored, leaving the earlier orientation in place.
    if (orientation == 2) {
      LogUtil.reportError("PagedLinearScrollView#setScrollOrientation(orientation should not be FREE)");
      return;
    }
    super.setScrollOrientation(orientation);
  }

  @Override
  public void scrollTo(int x, int y) {
    float currentPage;
    super.scrollTo(x, y);
    int width;
    if (isHorizontalAxis()) {
      width = getWidth();
      // A zero size yields page 0 instead of dividing by zero.
      if (width != 0) {
        // Fractional page, e.g. scrollX 1500 with width 1000 gives 1.5.
        currentPage = (getScrollX() * 1.0f) / width;
      } else {
        currentPage = 0;
      }
    } else {
      width = getHeight();
      if (width != 0) {
        currentPage = (getScrollY() * 1.0f) / width;
      } else {
        currentPage = 0;
      }
    }
    PageIndicatorListener listener = (PageIndicatorListener) pageState.gridLayoutDesc;
    if (listener != null) {
      listener.onScrollOffset(currentPage);
    }
    if (scrollListener != null && isScrollListenerEnabled()) {
      int width2 = getWidth();
      int pageCount = getPageCount();
      // Progress across all pages from the requested x: 3 pages of width 1000 and x 1000 give
      // 1000/2000 = 0.5; a single page reports 0.5 and a zero width 0.
      float progress = width2 == 0 ? 0.0f : pageCount > 1 ? (x * 1.0f) / ((pageCount - 1) * width2) : 0.5f;
      scrollListener.onValueChanged(progress);
    }
  }

  public PageView getCurrentPageSafely() {
    int currentPageIndex = getCurrentPageIndex();
    if (currentPageIndex < 0 || currentPageIndex >= pages.size()) {
      return null;
    }
    return pages.get(currentPageIndex);
  }

  public boolean isScrollListenerEnabled() {
    return true;
  }

  public void setOnPageScrollListener(FloatListener listener) {
    scrollListener = listener;
  }

  public void setPageCountOverride(Integer pageCountOverride) {
    PagerState pagerState = pageState;
    // The override is stored in pageState.index; the count then reported comes from getPageCount,
    // and position is reclamped before both notifications.
    pagerState.index = pageCountOverride;
    pagerState.clampPosition();
    PageIndicatorListener listener = (PageIndicatorListener) pagerState.gridLayoutDesc;
    if (listener != null) {
      listener.onPageCountChanged(pagerState.getPageCount());
    }
    listener = (PageIndicatorListener) pagerState.gridLayoutDesc;
    if (listener != null) {
      listener.onPageSelected(pagerState.position);
    }
    // The scroll range follows the new count.
    updateScrollRange();
  }

  @Override
  public final boolean verifyDrawable(Drawable dr) {
    // Claims glassLayer so its invalidation requests redraw this view.
    return dr == glassLayer || super.verifyDrawable(dr);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Drawable drawable = glassLayer;
    if (drawable != null) {
      drawable.setBounds(0, 0, getWidth(), getHeight());
      int saved = canvas.save();
      // Translating by the scroll offset keeps the layer over the visible area; restoreToCount
      // undoes it for later drawing.
      canvas.translate((float) getScrollX(), (float) getScrollY());
      glassLayer.draw(canvas);
      canvas.restoreToCount(saved);
    }
  }

  public void setGlassLayer(Drawable d) {
    Drawable drawable = glassLayer;
    // Same drawable: only redraw.
    if (drawable == d) {
      invalidate();
      return;
    }
    if (drawable != null) {
      // Detach the old layer so it no longer invalidates this view.
      drawable.setCallback(null);
    }
    glassLayer = d;
    if (d != null) {
      d.setCallback(this);
      // A ViewGroup may otherwise skip onDraw, and the layer would never be drawn.
      setWillNotDraw(false);
    }
    invalidate();
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    PagerState pagerState = pageState;
    // Stops any running scroll, then jumps to position times the new size so the same page stays
    // in view, e.g. position 2 at width 800 goes to 1600.
    stopScroll();
    if (isHorizontalAxis()) {
      scrollTo(getWidth() * pagerState.position, 0);
    } else {
      scrollTo(0, getHeight() * pagerState.position);
    }
  }
}
