package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A view whose background color is animated: the view (null once released), the color it shows,
 * and the running color animation (null when none runs; ColorAnimationListener clears it at the
 * end).
 */
public final class ColorOwner {
    public View view;
    public int currentColor;
    public ValueAnimator colorAnimator;

    public ColorOwner(View view, int currentColor) {
        this.view = view;
        this.currentColor = currentColor;
    }
}
