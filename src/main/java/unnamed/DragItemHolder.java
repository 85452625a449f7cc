package unnamed;

import android.view.View;

/** A list row that can be dragged to reorder (its view and position go to the drag listener). */
public class DragItemHolder extends BaseViewHolder {
    public DragItemHolder(View itemView) {
        super(itemView);
    }
}
