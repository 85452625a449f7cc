package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds {@link #topSpacing} px above the items of the first row.
 */
public final class TopSpacingDecoration extends BaseItemDecoration {
  public int topSpacing;

  @Override
  public final void f(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    boolean pushDown2;
    outRect.set(0, 0, 0, 0);
    int i = parent.getChildAdapterPosition(view);
    if (i!= -1) {
        RecyclerView.LayoutManager mLayout = parent.getLayoutManager();
        pushDown2 = i == 0;
        if (mLayout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayout;
            // Items of the first row (span group 0) get the top spacing.
            pushDown2 = (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(i, gridLayoutManager.getSpanCount()) == 0);
        }
        if (pushDown2) {
            outRect.top = this.topSpacing;
        }
    }
  }
}
