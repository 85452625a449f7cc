/*
 * Serves as a RecyclerView item decoration whose behaviour is selected by kind and whose config is
 * the screen it serves. For kind 0 it adds top spacing above the first row and bottom spacing
 * below the last row of a preview list, and draws the holder's overlay. Other kinds use the base
 * offsets and, on each draw, realign their alphabet slider with the list while that slider is
 * visible.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class DecorationDispatcher extends ItemDecorationBase {
    public final int kind;
    /**
     * Object cast per kind: PreviewHolder for 0, HiddenAppsPage for 1, LockedAppsAddPage for 3,
     * and LockedAppsAddFragment for every other kind in onDraw.
     */
    public final Object config;

    public DecorationDispatcher(int i, Object obj) {
        super();
        this.kind = i;
        this.config = obj;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.kind) {
            case 0:
                PreviewHolder previewHolder = (PreviewHolder) this.config;
                // Offsets are reset first, so only the spacing chosen below applies; a view with
                // no adapter position (-1) or a list without an adapter keeps all-zero offsets.
                rect.set(0, 0, 0, 0);
                int position = recyclerView.getChildAdapterPosition(view);
                if (position != -1) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (!(layoutManager instanceof GridLayoutManager)) {
                            int lastPosition = adapter.getItemCount() - 1;
                            // In a linear list a single item is both first and last but gets only
                            // the top spacing, because the first branch returns.
                            if (position == 0) {
                                rect.top = previewHolder.topSpacing;
                                return;
                            } else {
                                if (position == lastPosition) {
                                    rect.bottom = previewHolder.bottomSpacing;
                                    return;
                                }
                                return;
                            }
                        }
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int i = gridLayoutManager.getSpanCount();
                        GridLayoutManager.SpanSizeLookup viewDelegate = gridLayoutManager.getSpanSizeLookup();
                        int lastPosition2 = adapter.getItemCount() - 1;
                        // Rows are span groups. With 3 spans and 7 single-span items, positions 0
                        // to 2 form group 0 and take top spacing, while position 6 sits alone in
                        // group 2, the last group, and takes bottom spacing. In a one-row grid
                        // every item gets both.
                        int groupIndex = viewDelegate.getSpanGroupIndex(position, i);
                        int lastGroupIndex = viewDelegate.getSpanGroupIndex(lastPosition2, i);
                        if (groupIndex == 0) {
                            rect.top = previewHolder.topSpacing;
                        }
                        if (groupIndex == lastGroupIndex) {
                            rect.bottom = previewHolder.bottomSpacing;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.getItemOffsets(rect, view, recyclerView, state);
                return;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        int i = this.kind;
        Object obj = this.config;
        switch (i) {
            case 0:
                PreviewHolder previewHolder = (PreviewHolder) obj;
                if (previewHolder.overlay != null) {
                    PreviewHolder.drawOverlay(previewHolder);
                    return;
                }
                return;
            case 1:
                HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) obj;
                if (hiddenAppsPage.alphabetSlider.getSliderView().getVisibility() == View.VISIBLE) {
                    HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
                    return;
                }
                return;
            case 3:
                LockedAppsAddPage lockedAppsAddPage = (LockedAppsAddPage) obj;
                // As for the fragment: the slider is aligned only while it is VISIBLE (0).
                if (lockedAppsAddPage.sliderView.getSliderView().getVisibility() == View.VISIBLE) {
                    LockedAppsAddPage.adjustSliderOffset(lockedAppsAddPage, recyclerView);
                    return;
                }
                return;
            default:
                // Kind 2 and any unlisted kind land here, so config must then be a
                // LockedAppsAddFragment.
                LockedAppsAddFragment lockedAppsAddFragment = (LockedAppsAddFragment) obj;
                if (lockedAppsAddFragment.alphabetSlider.getVisibility() == View.VISIBLE) {
                    LockedAppsAddFragment.alignSliderToList(lockedAppsAddFragment, recyclerView);
                    return;
                }
                return;
        }
    }
}
