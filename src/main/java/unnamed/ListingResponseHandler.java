/*
 * Handles a listing response for a tile. If the result is non-null and still belongs to the tile's
 * current request, it builds a GridDrawable with one empty cell per item and the response's
 * columns and rows. It then starts a label-repository load for each non-null key and posts the
 * grid to the main thread. putIcon fills cells as the loads finish.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListingResponseHandler extends ChildBalancer {
    public final TileGridView owner;
    public final int requestId;
    public final String key;
    public final ColorScheme callback;
    public final int limit;

    public ListingResponseHandler(
            TileGridView gridView, int requestId, String key, ColorScheme callback, int limit) {
        super(0);
        this.owner = gridView;
        this.requestId = requestId;
        this.key = key;
        this.callback = callback;
        this.limit = limit;
    }

    @Override
    public final void onResult(Object result) {
        ApiResponse apiResponse = (ApiResponse) result;
        // A different requestCount means a newer request has started, so this response is dropped.
        if (apiResponse != null && this.requestId == this.owner.requestCount) {

            AppLabelRepository action = AppContainer.instance.get(AppLabelRepository.class);
            List list = apiResponse.items;

            // A null item list gives an empty grid.
            List list1 = list == null ? new ArrayList() : list;
            ArrayList items = new ArrayList(list1.size());

            // The list is padded with nulls so that set(cell, ...) in putIcon works for every
            // index.
            for (int i2 = 0; i2 < list1.size(); i2++) {
                items.add(null);
            }

            GridDrawable gridDrawable2 = new GridDrawable(items, apiResponse.columns, apiResponse.rows);

            for (int i6 = 0; i6 < list1.size(); i6++) {
                String str = (String) list1.get(i6);
                if (str != null) {
                    // The index travels with the callback, so each icon lands in the cell of its
                    // key.
                    action.loadByKey(str, new StateHolder(this, gridDrawable2, i6, 11));
                }
            }

            ThreadUtils.runOnMainThread(new UiTaskRunner(3, this, gridDrawable2));
        }
    }

    /** Puts a loaded icon into its cell (StateHolder kind 11), unless the tile started a newer load. */
    public final void putIcon(GridDrawable grid, int cell, ShapedIconDrawable icon) {
        // Null icons and indexes outside the grid are ignored as well.
        if (icon == null || this.requestId != this.owner.requestCount || cell < 0 || cell >= grid.drawables.size()) {
            return;
        }
        grid.drawables.set(cell, icon);
        grid.invalidateSelf();
        this.owner.invalidate();
    }
}
