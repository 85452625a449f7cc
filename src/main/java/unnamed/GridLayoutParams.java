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

    public GridLayoutParams(final int n, final int n2) {
        super(n, n2);
        this.anchor2 = -1;
        this.anchorOffset = 0;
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
