/*
 * Pads the items of a RecyclerView list. The first item gets the configured spacing above it, the
 * last item gets the host activity's bottom window inset below it, and the decoration draws
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends ItemDecorationBase {
    public final CategoryPanel owner;
    public final int spacing;

    public SpacingItemDecoration(CategoryPanel panel, int spacing) {
        super();
        owner = panel;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int pos = parent.getChildAdapterPosition(view);
        // Views that are no longer bound to an adapter position keep the zero offsets set just
        // above.
        if (pos == -1) return;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, last is -1, so only the first item is padded. In a one-item list,
        // position 0 takes the top branch and gets no bottom inset.
        int last = adapter != null ? adapter.getItemCount() - 1 : -1;
        if (pos == 0) {
            outRect.top = spacing;
        } else if (pos == last) {
            outRect.bottom = ((BaseActivity) ((WindowHost) owner.host)).insets.bottom;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        // no draw
    }
}
