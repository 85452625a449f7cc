package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves topInset pixels of space above the list's first item, so the first row starts below the
 * collapsing chrome laid over the list.
 */
public final class TopInsetDecoration extends RecyclerView.ItemDecoration {
    public int topInset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position == 0 ? this.topInset : 0, 0, 0);
    }
}
