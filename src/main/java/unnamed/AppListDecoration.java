package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decorations of the all-apps list. Kind 0 spaces the cells: sidePadding at the sides and half of
 * edgeSpacing above and below, so neighbouring rows are edgeSpacing apart. Kind 1 lays the fast
 * scroll side bar out again after every draw, so it follows the list's scroll.
 */
public final class AppListDecoration extends RecyclerView.ItemDecoration {
    public final AppListView owner;
    public final int kind;

    public AppListDecoration(AppListView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (kind != 0) {
            outRect.setEmpty();
            return;
        }
        int half = owner.edgeSpacing / 2;
        outRect.set(owner.sidePadding, half, owner.sidePadding, owner.edgeSpacing - half);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (kind == 1) {
            owner.layoutSideBar(parent);
        }
    }
}
