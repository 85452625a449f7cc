package unnamed;

import android.view.View;

/**
 * A page child being placed after its page's grid changed size: its view and params, the layout
 * saved before the change, the cell it would keep (cellX, cellY) and the span it takes (spanX,
 * spanY, and that span clamped into the new grid).
 */
public final class CellCandidate {
    public final View view;
    public final DualAnchorLayoutParams params;
    public final ViewTransitionState placement;
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;
    public final int clampedX;
    public final int clampedY;

    public CellCandidate(View view, DualAnchorLayoutParams params, ViewTransitionState placement, int cellX,
            int cellY, int spanX, int spanY, int clampedX, int clampedY) {
        this.view = view;
        this.params = params;
        this.placement = placement;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.clampedX = clampedX;
        this.clampedY = clampedY;
    }
}
