/*
 * Lays out a full-size background at the origin and an optional second page one width away, then
 * switches between them by scrolling the whole group. setCurrentPage and settle choose a page, and
 * size or direction changes snap back to the current page. Scroll changes report 0..1 progress to
 * an Overlay page.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Horizontally paged container with a background page and an optional second page. */
public final class WidgetPanel extends ViewGroup {

  public final MetroTileLayout background;

  /** Optional second page, managed externally. */
  public View page;

  /** Active scroll animator. */
  public ValueAnimator scrollAnimator;

  /** Current page index, 0 or 1. */
  public int currentPage = 0;

  /** Cached RTL state to re-anchor on layout changes. */
  public boolean rtl;

  public WidgetPanel(Context ctx) {
    super(ctx);

    this.setClipChildren(true);

    this.background = new MetroTileLayout(ctx);
    this.addView(background);
  }

  @Override
  public final void onDetachedFromWindow() {
    cancelScrollAnimation();
    super.onDetachedFromWindow();
  }

  @Override
  public final void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    View v = page;
    if (v instanceof Overlay) {
      float progress;

      if (getWidth() == 0) {
        progress = currentPage;
      } else {
        // Scroll divided by width, sign-flipped in RTL so moving toward the second page is
        // positive; width 1000 with scrollX 250 (or -250 in RTL) gives 0.25.
        progress = adjustForRtl(getScrollX()) / getWidth();
      }
      progress = Math.max(0, Math.min(1, progress));

      ((Overlay) v).setPageProgress(progress);
    }
  }

  public final float adjustForRtl(float value) {
    return rtl ? -value : value;
  }

  public final void cancelScrollAnimation() {
    if (scrollAnimator != null) {
      scrollAnimator.cancel();
      scrollAnimator = null;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    cancelScrollAnimation();
    scrollTo(getScrollXForPage(currentPage), 0);
  }

  public final int getScrollXForPage(int targetPage) {
    // Page 1 rests at +width in LTR and -width in RTL, matching where onLayout places the second
    // page.
    return (rtl ? -1 : 1) * targetPage * getWidth();
  }

  /** Scrolls to the target page, animated if requested. */
  public final void setCurrentPage(int targetPage, boolean animate) {
    // Clamps to 0 without a second page, else to 0..1, and stores it before the width check so
    // onSizeChanged later scrolls there.
    int updatedPage = Math.max(0, Math.min(page == null ? 0 : 1, targetPage));
    currentPage = updatedPage;

    int width = getWidth();
    cancelScrollAnimation();

    if (width <= 0) return;

    int targetX = getScrollXForPage(updatedPage);

    if (animate && getScrollX() != targetX) {
      int start = getScrollX();
      int distance = Math.abs(targetX - start);
      float progress = Math.abs(distance / (float) width);
      // Duration grows with the share of a page to travel, boosted by 1.4 and floored at 0.45: a
      // full page takes 280 ms, half a page 0.7*280 = 196 ms, a tenth 0.45*280 = 126 ms.
      float boosted = Math.min(1f, progress * 1.4f);
      float friction = Math.max(0.45f, boosted);

      ValueAnimator a = AnimatorUtils.animate(
          AnimatorUtils.isAnimationDisabled(getContext()),
          Math.round(friction * 280.0f),
          new SwitchableInterpolator(1),
          new ScrollUpdateListener(this, start, targetX),
          new LoadRunnable(26, this));

      scrollAnimator = a;
    } else {
      scrollTo(targetX, 0);
    }
  }

  /** Snaps to nearest page based on scroll position and fling velocity. */
  public void settle(float vx) {
    int w = getWidth();
    if (w <= 0) return;

    // Offset from the current page's resting scroll, flipped in RTL so positive means toward the
    // next page.
    int currentScroll = Math.round(adjustForRtl(getScrollX() - getScrollXForPage(currentPage)));
    float adjustedXVelocity = adjustForRtl(vx);

    int target;

    // Velocity above 0.45 either way outweighs position; otherwise a drag past 30% of the width
    // moves one page, and setCurrentPage clamps any result past either end.
    if (Math.abs(adjustedXVelocity) > 0.45f) {
      // fling: go based on direction
      target = adjustedXVelocity > 0 ? currentPage + 1 : currentPage - 1;
    } else if (Math.abs(currentScroll) > w * 0.3f) {
      // drag: snap to near page
      target = currentScroll > 0 ? currentPage + 1 : currentPage - 1;
    } else {
      // return current page
      target = currentPage;
    }

    setCurrentPage(target, true);
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    int w = r - l;
    int h = b - t;

    background.layout(0, 0, w, h);

    View v = page;
    if (v != null) {
      int left = rtl ? -w : w;
      int right = rtl ? 0 : w * 2;
      v.layout(left, 0, right, h);
    }
  }

  @Override
  public final void onMeasure(int wSpec, int hSpec) {
    int w = MeasureSpec.getSize(wSpec);
    int h = MeasureSpec.getSize(hSpec);

    int cs_w = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
    int cs_h = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

    background.measure(cs_w, cs_h);

    View v = page;
    if (v != null) v.measure(cs_w, cs_h);

    setMeasuredDimension(w, h);
  }

  @Override
  public final void onRtlPropertiesChanged(int layoutDirection) {
    super.onRtlPropertiesChanged(layoutDirection);

    boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
    // Only a real direction change rescrolls, since page offsets change sign between directions.
    if (rtl == this.rtl) return;

    this.rtl = rtl;

    cancelScrollAnimation();

    if (getWidth() > 0) {
      scrollTo(getScrollXForPage(currentPage), 0);
    }
    requestLayout();
  }
}
