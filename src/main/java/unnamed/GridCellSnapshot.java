/*
 * Copies a view's grid position, spans, scales and pinned flag from its GridLayoutParams, plus its
 * visibility, into final fields when it is constructed. Later changes to the params or the view do
 * not show up in a snapshot.
 */
package unnamed;

import android.view.View;

/** Copy of a view's grid layout params and its visibility. */
public final class GridCellSnapshot {
    public final int column;
    public final int row;
    public final int columnSpan;
    public final int rowSpan;
    public final float scaleX;
    public final float scaleY;
    public final boolean pinned;
    public final int visibility;

    public GridCellSnapshot(View v, GridLayoutParams params) {
        // Position comes from each spec's width, and span from its height.
        this.column = params.columnSpec.width;
        this.row = params.rowSpec.width;
        this.columnSpan = params.columnSpec.height;
        this.rowSpan = params.rowSpec.height;
        this.scaleX = params.columnSpec.scale;
        this.scaleY = params.rowSpec.scale;
        this.pinned = params.pinned;
        this.visibility = v.getVisibility();
    }
}
