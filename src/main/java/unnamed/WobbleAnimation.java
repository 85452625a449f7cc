/*
 * Holds a rotation PropertyValuesHolder that swings a view between minus and plus WOBBLE_ANGLE
 * degrees, and a pool of up to 20 recycled objects.
 */
package unnamed;

import androidx.core.util.Pools;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class WobbleAnimation extends BaseModel {
    /**
     * The angle is at least 0.25, even when the 0.1 dip conversion gives less.
     */
    public static final float WOBBLE_ANGLE = Math.max(AppUtils5.dipToFloatPx(0.1f), 0.25f);
    public final PropertyValuesHolder rotationHolder;
    public final Pools.SimplePool recycler = new Pools.SimplePool(Math.max(1, 20));
    
    public WobbleAnimation() {
        Keyframe[] keyframes = {
                Keyframe.ofFloat(0f, -WOBBLE_ANGLE),
                Keyframe.ofFloat(1f, WOBBLE_ANGLE)
        };
        rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, keyframes);
    }
}
