package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * The animation fraction of an indeterminate progress animator, by kind: 10 a
 * PulseAnimationDrawable's, 11 an IndeterminateProgressAnimator's. Setting it redraws the drawable
 * that hosts the animator.
 */
public final class MultiTypeProperty extends Property<Object, Float> {
    public final int kind;

    public MultiTypeProperty(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(Object target) {
        switch (kind) {
            case 10:
                return ((PulseAnimationDrawable) target).lastFraction;
            default:
                return ((IndeterminateProgressAnimator) target).fraction;
        }
    }

    @Override
    public void set(Object target, Float value) {
        switch (kind) {
            case 10:
                ((PulseAnimationDrawable) target).lastFraction = value;
                break;
            default:
                ((IndeterminateProgressAnimator) target).fraction = value;
                break;
        }
        Object host = ((BaseConfigFragment) target).host;
        if (host instanceof Drawable) {
            ((Drawable) host).invalidateSelf();
        }
    }
}
