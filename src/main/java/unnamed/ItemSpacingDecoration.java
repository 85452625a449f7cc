/*
 * Sets per-item offsets for a RecyclerView in one of two modes picked by type, and casts source to
 * a different class in each mode; g and drawEmpty have no effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends BaseItemDecoration {
   public final int type;
   public final Object source;
   public final int spacing;

   public ItemSpacingDecoration(Object source, int spacing, int type) {
      this.type = type;
      this.source = source;
      this.spacing = spacing;
   }

   private final void drawEmpty(Canvas canvas, RecyclerView parent) {
   }

   @Override
   public void g(Canvas canvas, RecyclerView parent) {
      int type = this.type;
   }

   @Override
   public final void f(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int type = this.type;
      int top = 0;
      int spacing = this.spacing;
      Object source = this.source;
      switch(type) {
         case 0:
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION, so such a view keeps the zero offsets set above.
            if (position == -1) {
               return;
            }

            RecyclerView.Adapter adapter = parent.getAdapter();
            int lastPosition = adapter != null ? adapter.getItemCount() - 1 : -1;
            // In a one-item list position 0 is also lastPosition, but this branch wins, so that
            // item gets only top spacing.
            if (position == 0) {
               outRect.top = spacing;
            } else if (position == lastPosition) {
               outRect.bottom = ((BaseActivity)(ComponentContext)((ComponentHolder)source).component).insets.bottom;
            }
            break;
         default:
            int itemPosition = parent.getChildAdapterPosition(view);
            // Positions 0 and -1 keep top 0; with spacing 8, position 3 gets 8 unless its item
            // sets noTopSpacing, and a position past items.size() also gets 8.
            if (itemPosition > 0) {
               ActionCenterAdapter actionCenterAdapter = (ActionCenterAdapter)source;
               if (itemPosition >= 0 && itemPosition < actionCenterAdapter.items.size() && ((ActionCenterItem)actionCenterAdapter.items.get(itemPosition)).noTopSpacing) {
                  top = 0;
               } else {
                  top = spacing;
               }
            }

            outRect.top = top;
      }

   }
}
