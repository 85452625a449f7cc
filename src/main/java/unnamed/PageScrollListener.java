/*
 * Does one of two jobs, chosen by the constructor used. Built with a FolderModule, it takes scroll
 * progress in onValueChanged and binds the page under that position plus its neighbours. Built
 * with a stack and two page views, it acts as a ValueAnimator update listener that moves and
 * scales the leaving and arriving pages each frame, and pager is then null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class PageScrollListener implements FloatListener, ValueAnimator.AnimatorUpdateListener {
   public final FolderModule pager;
   // The widget stack's page change (WidgetStackView.scrollToPage): the leaving page slides from
   // its offset to fromTarget (back to 0 when the page stays), the arriving one to 0.
   public WidgetStackView stack;
   public View fromView;
   public View toView;
   public int fromPage;
   public int toPage;
   public float fromOffset, fromScaleX, fromScaleY, fromTarget, toOffset, toScaleX, toScaleY;

   public PageScrollListener(FolderModule pager) {
      this.pager = pager;
   }

   public PageScrollListener(WidgetStackView stack, View fromView, int fromPage, int toPage, float fromOffset,
                             float fromScaleX, float fromScaleY, float fromTarget, View toView, float toOffset,
                             float toScaleX, float toScaleY) {
      this.pager = null;
      this.stack = stack;
      this.fromView = fromView;
      this.fromPage = fromPage;
      this.toPage = toPage;
      this.fromOffset = fromOffset;
      this.fromScaleX = fromScaleX;
      this.fromScaleY = fromScaleY;
      this.fromTarget = fromTarget;
      this.toView = toView;
      this.toOffset = toOffset;
      this.toScaleX = toScaleX;
      this.toScaleY = toScaleY;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // Each property runs start + (end - start) * t. For example, fromOffset 40 heading to
      // fromTarget -200 gives -80 at t 0.5.
      float t = (Float) animator.getAnimatedValue();
      // When the pages are equal, the leaving view returns to offset 0 and scale 1, and the
      // arriving view is not touched.
      boolean change = fromPage != toPage;
      if (fromView != null) {
         // The leaving page ends as small as a full-extent drag leaves it (0.85).
         float endScale = change ? 0.85f : 1f;
         stack.setPageOffset(fromView, fromOffset + ((change ? fromTarget : 0f) - fromOffset) * t);
         fromView.setScaleX(fromScaleX + (endScale - fromScaleX) * t);
         fromView.setScaleY(fromScaleY + (endScale - fromScaleY) * t);
      }
      if (change && toView != null) {
         // The arriving page's offset shrinks linearly to 0 and its scale grows to 1 as t reaches
         // 1.
         stack.setPageOffset(toView, toOffset * (1f - t));
         toView.setScaleX(toScaleX + (1f - toScaleX) * t);
         toView.setScaleY(toScaleY + (1f - toScaleY) * t);
      }
   }

   // Binds the page under the current scroll position and its neighbours
   @Override
   public void onValueChanged(float progress) {
      FolderModule folder = this.pager;
      if (!folder.opening && !folder.pendingPages.isEmpty()) {
         // max(1, count) keeps lastPage at 0 for zero or one page. With 5 pages, progress 0.6
         // gives round(2.4) = 2.
         int lastPage = Math.max(1, folder.contentPager.getPageCount()) - 1;
         int page = Math.max(0, Math.min(lastPage, Math.round(progress * lastPage)));
         int session = folder.pageSession;
         // All three calls share one session snapshot. The neighbours can be -1 or lastPage + 1
         // and are passed on as they are.
         folder.ensurePageBound(page, session);
         folder.ensurePageBound(page + 1, session);
         folder.ensurePageBound(page - 1, session);
      }
   }
}
