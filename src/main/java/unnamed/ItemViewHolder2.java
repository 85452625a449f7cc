/*
 * Uses the binding's first view as the row root, keeps the adapter and the binding, and sets a
 * ViewTouchListener(3, this) on the binding's third view, an ImageView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ItemViewHolder2 extends BaseViewHolder {
   public final QuickRowAdapter callback;
    public final GridLayoutResult binding;

   public ItemViewHolder2(QuickRowAdapter adapter, GridLayoutResult holder) {
      super((LinearLayout) holder.first);
      this.callback = adapter;
      this.binding = holder;
      ((ImageView) holder.third).setOnTouchListener(new ViewTouchListener(3, this));
   }
}
