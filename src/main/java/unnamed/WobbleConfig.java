/*
 * Builds a rotation animation that sways from -amplitude to +amplitude, together with an animator
 * pool of capacity 20.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class WobbleConfig extends BaseConfig {
    /**
     * The amplitude is the larger of 0.1 dp in pixels and 0.25, so it never falls below 0.25.
     */
    public static final float amplitude = Math.max(LauncherUtils.dpToPx(.1f), 1f * .25f);
    public final AnimatorPool history;
    public final PropertyValuesHolder rotationHolder;

    public WobbleConfig() {
        Keyframe k0, k1;
        k0 = Keyframe.ofFloat(0f, -amplitude);
        k1 = Keyframe.ofFloat(1f, amplitude);
        // View.ROTATION is in degrees, so the two keyframes sweep symmetrically through 2 ×
        // amplitude degrees.
        rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, k0, k1);
        history = new AnimatorPool(Math.max(1, 20));
    }
}
