/*
 * Absolute layout parameters that hold a start and an end grid cell plus a pending flag, with the
 * x and y offsets fixed at 0.
 */
package unnamed;

import android.widget.AbsoluteLayout;

public final class DualAnchorLayoutParams extends AbsoluteLayout.LayoutParams implements Cloneable {

    public boolean pending;

    public GridCell startAnchor;

    public GridCell endAnchor;

    public DualAnchorLayoutParams(int width, int height, GridCell startAnchor, GridCell endAnchor) {
        super(width, height, 0, 0);
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Clones both anchors as well, so changing a copy's cells leaves the original's cells
        // alone; both anchors must be non-null for this to work.
        DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) super.clone();

        dualAnchorLayoutParams.startAnchor = (GridCell) startAnchor.clone();
        dualAnchorLayoutParams.endAnchor = (GridCell) endAnchor.clone();

        return dualAnchorLayoutParams;
    }
}
