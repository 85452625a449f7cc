/*
 * Finishes a cell's bounds animation: it lays the cell out at the recorded bounds, refreshes the
 * controller, then hands the runnable back to the cell, posted to the next animation frame while
 * attached and run directly otherwise. A cancel only sets a flag that onAnimationEnd reads
 * afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndHandler extends AnimatorListenerAdapter {
   public final GridCellView view;
   public final int startLeft;
   public final int startTop;
   public final int endRight;
   public final int endBottom;
   public final AppController layoutParams;
   public final Runnable item;
   public final boolean animateToEnd;
   public boolean canceled;

   public AnimatorEndHandler(GridCellView view, int startLeft, int startTop, int endRight, int endBottom, AppController layoutParams, Runnable item, boolean animateToEnd) {
      this.view = view;
      this.startLeft = startLeft;
      this.startTop = startTop;
      this.endRight = endRight;
      this.endBottom = endBottom;
      this.layoutParams = layoutParams;
      this.item = item;
      this.animateToEnd = animateToEnd;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.canceled = true;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Clears the cell's animator only if it is still this one, so a newer animator that replaced
      // it is kept.
      if (this.view.sizeAnimator == animator) {
         this.view.sizeAnimator = null;
      }

      boolean flag;
      GridCellView cell;
      if (this.canceled) {
         cell = this.view;
         flag = cell.cancellingAnimator;
         // A cancel made by the cell itself stops here, with no layout and no callback.
         if (flag) {
            return;
         }

         cell.layoutAt(this.startLeft, this.startTop, this.endRight, this.endBottom);
         this.layoutParams.updateState();
      } else {
         this.view.layoutAt(this.startLeft, this.startTop, this.endRight, this.endBottom);
         // Bounds reach the controller only on a normal finish.
         this.layoutParams.updateBounds(this.endRight, this.endBottom);
         this.layoutParams.updateState();
      }

      cell = this.view;
      flag = this.animateToEnd;
      if (cell.isAttachedToWindow()) {
         this.view.postOnAnimation(new ViewPostTask(this.view, this.item, flag, 7));
      } else {
         this.view.onResizeAnimationEnd(this.item, flag);
      }
   }
}
