/*
 * Lays out the search title label inside the grid container. Each layout pass resets the label's
 * left padding from the grid's cell width, and the first pass also attaches the label with
 * wrap-content anchored parameters and triggers a relayout.
 */
package unnamed;

import com.lanravik.adapter.ui.window.details.impl.search.model.SearchTitleLabel;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

public final class SearchTitleController extends ViewController {
    public SearchTitleLabel titleLabel;

    @Override
    public final void layoutContent() {
        int halfCell = this.grid.getCellWidth() / 2;
        // The left inset is half a cell plus 10dp; for example, a 120px cell at density 2 gives 60
        // + 20 = 80px.
        int dpToPx = LauncherUtils.dpToPxInt(10.0f) + halfCell;
        SearchTitleLabel searchTitleLabel = this.titleLabel;
        searchTitleLabel.setPadding(dpToPx, 0, 0, searchTitleLabel.getPaddingBottom());
        if (searchTitleLabel.getParent() == null) {
            DualAnchorLayoutParams dualAnchorLayoutParams = new DualAnchorLayoutParams(-2, -2,
                    GridCell.create(0, 1.0f, 2), GridCell.create(-1, 1.0f, 1));
            FastAbsoluteLayout container = this.grid;
            container.addViewWithParams(searchTitleLabel, dualAnchorLayoutParams);
            container.relayout();
        }
    }

    public SearchTitleController(WindowHost activityContext, ScrollableCarouselView grid, LauncherItemFactory gridItemCtrl) {
        super(activityContext, grid, gridItemCtrl);
    }
}
