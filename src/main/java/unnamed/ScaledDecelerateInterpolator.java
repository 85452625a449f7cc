/*
 * Passes its factor straight to DecelerateInterpolator; values above 1 make the ease-out sharper.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;

public final class ScaledDecelerateInterpolator extends DecelerateInterpolator {
    public ScaledDecelerateInterpolator(float f) {
        super(f);
    }
}
