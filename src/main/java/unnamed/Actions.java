package unnamed;

import android.view.View;

/**
 * Child visitor for the library's grids. Kind 2 scales each visible cell of a category grid by
 * scale, so the cells shrink by the side insets without a new layout pass. The walk never stops
 * early.
 */
public final class Actions implements OnDragListener {
    public final Object owner;
    public final float scale;
    public final int kind;

    public Actions(Object owner, float scale, int kind) {
        this.owner = owner;
        this.scale = scale;
        this.kind = kind;
    }

    @Override
    public final boolean onDragAccepted(View view, int row, int col) {
        switch (kind) {
            case 2:
                // A NaN or negative scale (cells narrower than the insets) leaves the cell as is.
                if (!(scale > 0f)) return false;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return false;
            default:
                return false;
        }
    }
}
