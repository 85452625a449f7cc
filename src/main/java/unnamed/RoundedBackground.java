/*
 * Bundles a GradientDrawable whose corner radius is given in dp and converted to pixels with the
 * container's Context, that ViewGroup, and a RunnableTask3 built with this object.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

public final class RoundedBackground {
    public final GradientDrawable background;
    public final ViewGroup container;
    public final RunnableTask3 invalidator;

    public RoundedBackground(ViewGroup viewGroup, float radius) {
        this.background = new GradientDrawable();
        this.invalidator = new RunnableTask3(5, this);
        this.container = viewGroup;

        this.background.setCornerRadius(UiUtils.dpToPx(viewGroup.getContext(), radius));
    }
}
