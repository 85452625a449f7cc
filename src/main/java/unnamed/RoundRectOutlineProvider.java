/*
 * Gives the stored view a rounded-rect outline whose corner radius is the shorter side times
 * cornerRadiusRatio, truncated to int; for 200x100 and 0.5 the radius is 50, a pill shape.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final float cornerRadiusRatio;
    public final View view;

    public RoundRectOutlineProvider(View view, float f) {
        this.view = view;
        this.cornerRadiusRatio = f;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The size comes from the stored view, not the view argument.
        View viewArg = this.view;
        outline.setRoundRect(new Rect(0, 0, viewArg.getWidth(), viewArg.getHeight()), (int) ((Math.min(viewArg.getHeight(), viewArg.getWidth()) * this.cornerRadiusRatio)));
    }
}
