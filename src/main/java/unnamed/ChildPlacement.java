package unnamed;

import android.view.View;

/**
 * A child to place in a grid: its view, its layout params, and the snapshot of where it was.
 * When a page's grid is resized, originX/originY is the cell it tries to keep, spanX/spanY the
 * span it takes, and clampedX/clampedY its span clamped into the new grid.
 */
public final class ChildPlacement {
    public final View view;
    public final GridLayoutParams params;
    public final GridCellSnapshot cell;
    public int originX;
    public int originY;
    public int spanX;
    public int spanY;
    public int clampedX;
    public int clampedY;

    public ChildPlacement(View view, GridLayoutParams params, GridCellSnapshot cell) {
        this.view = view;
        this.params = params;
        this.cell = cell;
    }

    public ChildPlacement(View view, GridLayoutParams params, GridCellSnapshot cell, int originX, int originY,
            int spanX, int spanY, int clampedX, int clampedY) {
        this(view, params, cell);
        this.originX = originX;
        this.originY = originY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.clampedX = clampedX;
        this.clampedY = clampedY;
    }
}
