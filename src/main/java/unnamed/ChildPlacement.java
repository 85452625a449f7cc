package unnamed;

import android.view.View;

/**
 * A child to place in a grid: its view, its layout params, and the snapshot of where it was.
 */
public final class ChildPlacement {
    public final View view;
    public final GridLayoutParams params;
    public final GridCellSnapshot cell;

    public ChildPlacement(View view, GridLayoutParams params, GridCellSnapshot cell) {
        this.view = view;
        this.params = params;
        this.cell = cell;
    }
}
