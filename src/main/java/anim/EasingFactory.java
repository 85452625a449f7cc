package anim;

import kotlin.jvm.functions.Function1;

/**
 * The easing curves of the holo sphere settings, by the index the screen stores: 0 linear,
 * 1 cubic, 2 quadratic, 3 quartic, 4 quintic (each easing in and out), 5 sine. Any other index
 * means no easing (null).
 */
public final class EasingFactory {

    private EasingFactory() {
    }

    public static Function1<Float, Float> create(int index) {
        switch (index) {
            case 0:
                return t -> t;
            case 1:
                return t -> inOutPower(t, 3);
            case 2:
                return t -> inOutPower(t, 2);
            case 3:
                return t -> inOutPower(t, 4);
            case 4:
                return t -> inOutPower(t, 5);
            case 5:
                return t -> (float) (-(Math.cos(Math.PI * t) - 1.0) / 2.0);
            default:
                return null;
        }
    }

    /** t^n scaled into the first half, mirrored in the second. */
    public static float inOutPower(float t, int power) {
        if (t < 0.5f) {
            return (float) (Math.pow(2.0, power - 1) * Math.pow(t, power));
        }
        return (float) (1.0 - Math.pow(-2.0 * t + 2.0, power) / 2.0);
    }
}
