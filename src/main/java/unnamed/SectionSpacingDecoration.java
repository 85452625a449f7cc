/*
 * Adds vertical gaps between RecyclerView items: the first item gets 15 dp on top and every item
 * but the last gets 20 dp below. Mode 0 applies this from position 0 after the base decoration's
 * offsets. Any other mode leaves position 0 untouched and treats position 1 as the first item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionSpacingDecoration extends BaseItemDecoration {
    public final int mode;

    public SectionSpacingDecoration(int mode) {
        this.mode = mode;
    }

    @Override
    public final void f(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                super.f(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // A view with no adapter position (−1) keeps whatever offsets the base call set.
                if (position == -1 || adapter == null) {
                    return;
                }
                // For five items in mode 0, position 0 gets top 15 dp and bottom 20 dp, positions
                // 1–3 get top 0 and bottom 20 dp, and position 4 gets 0 for both.
                if (position == 0) {
                    outRect.top = AppUtils5.dipToPx(15.0f);
                } else {
                    outRect.top = 0;
                }
                if (position != adapter.getItemCount() - 1) {
                    outRect.bottom = AppUtils5.dipToPx(20.0f);
                    return;
                } else {
                    outRect.bottom = 0;
                    return;
                }
            default:
                // This branch never calls the base offsets; position 0 returns with the rect
                // unchanged.
                int position2 = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter2 = parent.getAdapter();
                if (position2 == -1 || adapter2 == null || position2 == 0) {
                    return;
                }
                if (position2 == 1) {
                    outRect.top = AppUtils5.dipToPx(15.0f);
                } else {
                    outRect.top = 0;
                }
                if (position2 != adapter2.getItemCount() - 1) {
                    outRect.bottom = AppUtils5.dipToPx(20.0f);
                    return;
                } else {
                    outRect.bottom = 0;
                    return;
                }
        }
    }
}
