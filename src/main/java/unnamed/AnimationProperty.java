package unnamed;

import android.util.Property;

/**
 * A float property that animators drive by name. Kind 6 is the animation fraction of an
 * animated indicator.
 */
public final class AnimationProperty extends Property<Object, Float> {
    public final int kind;

    public AnimationProperty(Class<Float> type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(Object object) {
        return ((AnimatedIndicatorState) object).animationFraction;
    }

    @Override
    public void set(Object object, Float value) {
        AnimatedIndicatorState state = (AnimatedIndicatorState) object;
        state.animationFraction = value;
        state.invalidated = true;
    }
}
