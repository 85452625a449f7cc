package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Visits a page container's pages (CompatUtils.forEachVisibleChild) and gives each the pages'
 * height its host set (PageContainer.maxCellHeight), as the classic home relayouts its pages to
 * their new height.
 */
public final class MaxCellHeightApplier implements OnDragListener {
    public final int height;

    public MaxCellHeightApplier(int height) {
        this.height = height;
    }

    @Override
    public boolean onDragAccepted(View view, int row, int col) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (view instanceof BubbleView && params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
        // Every page is visited.
        return false;
    }
}
