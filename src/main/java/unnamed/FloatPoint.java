/*
 * Mutable float pair; the no-argument and int constructors leave both coordinates at zero,
 * ignoring the int.
 */
package unnamed;

public final class FloatPoint {
    public static final FloatPoint ZERO = new FloatPoint(0.0f, 0.0f);

    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }

    public FloatPoint() {
    }

    public FloatPoint(int unused) {
    }
}
