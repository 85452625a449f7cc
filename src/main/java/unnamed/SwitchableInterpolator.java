/*
 * Maps animation progress linearly in mode 0, and by a cubic ease-out in any other mode.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class SwitchableInterpolator implements Interpolator {
    public final int mode;

    public SwitchableInterpolator(int i) {
        this.mode = i;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (this.mode) {
            case 0:
                return f;
            default:
                // Example: f = 0.5 gives 1 − 0.125 = 0.875.
                return 1.0f - ((float) Math.pow(1.0f - f, 3.0d));
        }
    }
}
