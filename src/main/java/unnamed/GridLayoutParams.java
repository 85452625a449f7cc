package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends OverlayLayoutParams {
    /**
     * Set to -1 only by the (int, int) constructor. The other constructors leave both fields at 0.
     */
    public int anchor2;
    public int anchorOffset;
    /**
     * A grid cell child's column and row: index (width), span (height) and the share of the cell
     * it fills (scale). The grid lays the child out at x, y (padding excluded); animateLayout and
     * animateResize ask the next layout pass to animate the move or the size change once.
     */
    public MetricsValues columnSpec;
    public MetricsValues rowSpec;
    public int x;
    public int y;
    public boolean animateLayout;
    public boolean animateResize;
    /** Cleared when a spec changes, so the child's cell is worked out again. */
    public boolean resolved;
    /** Set while the child sits where it was dragged instead of at its cell. */
    public boolean manualPosition;

    public GridLayoutParams(final int n, final int n2) {
        super(n, n2);
        this.anchor2 = -1;
        this.anchorOffset = 0;
    }

    public GridLayoutParams(final int width, final int height, final MetricsValues columnSpec, final MetricsValues rowSpec) {
        super(width, height);
        this.columnSpec = columnSpec;
        this.rowSpec = rowSpec;
    }

    public GridLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public GridLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public GridLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
