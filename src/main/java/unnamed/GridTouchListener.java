/*
 * Turns a short tap on the drawer grid into a click on the touched view, unless the tap falls on a
 * category view. On down, the touch point is saved in the shared downPoint array. On up, if the
 * finger moved no farther than the touch slop, the point is shifted by the scroll offset and the
 * grid origin and tested against each category view's bounds.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridLayout;

public final class GridTouchListener implements View.OnTouchListener {
   public final AppDrawerView anchor;
   public final float[] downPoint;
   public final GridLayout gridLayout;
   public final DrawerScrollView scrollView;

   public GridTouchListener(AppDrawerView anchor, float[] downPoint, DrawerScrollView scrollView, GridLayout gridLayout) {
      this.anchor = anchor;
      this.downPoint = downPoint;
      this.scrollView = scrollView;
      this.gridLayout = gridLayout;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int action = event.getActionMasked();
      float[] downPoint = this.downPoint;
      if (action == MotionEvent.ACTION_DOWN) {
         downPoint[0] = event.getX();
         downPoint[1] = event.getY();
      }

      // The distance is measured from the last saved down point: a down at (10, 10) and an up at
      // (13, 14) are 5 px apart, which counts as a tap if the scaled slop is at least 5.
      if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot((double)(event.getX() - downPoint[0]), (double)(event.getY() - downPoint[1])) <= (double)ViewConfiguration.get(this.anchor.getContext()).getScaledTouchSlop()) {
         // Adding the scroll offset and then subtracting the grid's left and top gives grid
         // coordinates; for example, x 100, scrollX 50 and grid left 20 give 130.
         float x = event.getX() + (float)this.scrollView.getScrollX();
         GridLayout grid = this.gridLayout;
         float gridLeft = (float)grid.getLeft();
         float y = event.getY() + (float)this.scrollView.getScrollY();
         float gridTop = (float)grid.getTop();

         for(Object entry : this.anchor.categoryViews.values()) {
            View child = (View)entry;
            float left = (float)child.getLeft();
            float right = (float)child.getRight();
            float top = (float)child.getTop();
            float bottom = (float)child.getBottom();
            // Bounds include the left and top edges and exclude the right and bottom edges, and a
            // hit leaves the event unconsumed.
            if (x - gridLeft >= left && x - gridLeft < right && y - gridTop >= top && y - gridTop < bottom) {
               return false;
            }
         }

         // A tap that hits no category view counts as a click on the touched view.
         view.performClick();
         return true;
      }

      return false;
   }
}
