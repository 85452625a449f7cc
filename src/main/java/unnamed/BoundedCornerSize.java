/*
 * Supplies a fixed corner radius clamped to fit the bounds, between zero and half the shorter
 * side. For example, a radius of 30 on a 40 by 100 rectangle gives 20. Two instances are equal
 * when their radii are equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class BoundedCornerSize implements CornerSizing {
    public final float radius;

    public BoundedCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        float maxCornerRadius = Math.min(bounds.width() / 2, bounds.height() / 2);
        return ColorUtils3.clamp(radius, 0.0F, maxCornerRadius);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BoundedCornerSize)) return false;
        BoundedCornerSize other = (BoundedCornerSize) obj;
        return radius == other.radius;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{radius});
    }
}
