/*
 * Gives a view a rounded-rectangle outline, either from a fixed rectangle passed in or from the
 * bounds of a stored view narrowed by the same inset on left and right.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int inset;
    public final View view;
    public final int radius;
    /** A fixed rounded rectangle instead of the view's own bounds, or null. */
    public final Rect clip;

    /**
     * Leaves clip null, so getOutline measures the stored view, which must then be non-null.
     */
    public RoundedOutlineProvider(View view, int i, int i2) {
        this.inset = i;
        this.view = view;
        this.radius = i2;
        this.clip = null;
    }

    public RoundedOutlineProvider(int radius, Rect clip) {
        this.inset = 0;
        this.view = null;
        this.radius = radius;
        this.clip = clip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        if (this.clip != null) {
            outline.setRoundRect(this.clip, this.radius);
            return;
        }
        View view2 = this.view;
        // The stored view, not the view argument, is measured: width 100, height 40 and inset 8
        // give Rect(8, 0, 92, 40) with the given radius.
        outline.setRoundRect(new Rect(this.inset, 0, view2.getWidth() - this.inset, view2.getHeight()), this.radius);
    }
}
