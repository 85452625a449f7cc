package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the list decorations: f sets the offsets around an item, g draws under the items
 * and h over them. The decorations size items from the parent alone, so the layout state is not
 * handed on.
 */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {
    public void f(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }

    public void g(Canvas canvas, RecyclerView parent) {
    }

    public void h(Canvas canvas, RecyclerView parent) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        f(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        g(canvas, parent);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        h(canvas, parent);
    }
}
