/*
 * Immutable three-component float vector; the constructor arguments fill x, y and z in that order.
 */
package unnamed;

public final class Vec3f {
    public final float xValue;
    public final float yValue;
    public final float zValue;

    public Vec3f(float f, float f2, float f3) {
        this.xValue = f;
        this.yValue = f2;
        this.zValue = f3;
    }
}
