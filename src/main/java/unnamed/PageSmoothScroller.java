/*
 * A smooth scroller that lands on snap positions computed by a ViewSnapper. Both modes scroll at
 * 100 ms per inch of screen density, and mode 0 also caps the time of each scroll segment at 100
 * ms, which bounds the deceleration time derived from it as well. When the target view appears,
 * the remaining distance to its snap position replaces the default target and is eased with the
 * deceleration interpolator.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class PageSmoothScroller extends LinearSmoothScroller {
   public final int mode;
   public final ViewSnapper helper;

   public PageSmoothScroller(ViewSnapper helper, Context context, int mode) {
      super(context);
      this.mode = mode;
      this.helper = helper;
   }

   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
      switch (this.mode) {
         case 0:
            // The result is milliseconds per pixel; at 420 dpi it is 100/420, about 0.24 ms, so
            // 840 px takes about 200 ms before any cap.
            return 100.0F / metrics.densityDpi;
         default:
            return 100.0F / metrics.densityDpi;
      }
   }

   @Override
   public int calculateTimeForScrolling(int distance) {
      switch (this.mode) {
         case 0:
            // Mode 0 never spends more than 100 ms on a segment, so that 840 px segment drops from
            // about 200 ms to 100.
            return Math.min(100, super.calculateTimeForScrolling(distance));
         default:
            return super.calculateTimeForScrolling(distance);
      }
   }

   @Override
   public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
      int currentMode = this.mode;
      DecelerateInterpolator interpolator = this.mDecelerateInterpolator;
      ViewSnapper snapper = this.helper;
      int[] distances;
      int time;
      int dx;
      int dy;
      switch (currentMode) {
         case 0:
            distances = snapper.calculateDistanceToFinalSnap(snapper.recyclerView.getLayoutManager(), targetView);
            dx = distances[0];
            dy = distances[1];
            time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
            // A zero time means no distance remains, as when a view is already snapped with dx =
            // dy = 0, so the action is left unchanged.
            if (time > 0) {
               action.update(dx, dy, time, interpolator);
            }
            break;
         default:
            RecyclerView recyclerView = snapper.recyclerView;
            // When no RecyclerView is attached, the action is left unchanged and the scroll keeps
            // its default target.
            if (recyclerView != null) {
               distances = snapper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
               dx = distances[0];
               dy = distances[1];
               time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
               if (time > 0) {
                  action.update(dx, dy, time, interpolator);
               }
            }
      }
   }
}
