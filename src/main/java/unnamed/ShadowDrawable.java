/*
 * Offset helpers for a shadow drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    /**
     * When z is true, adds f2 times (1 - cos 45°), about 0.293 × f2; for example f=4 and f2=10
     * give about 6.93. When z is false, f is returned unchanged.
     */
    public static float offsetForEdge(float f, float f2, boolean z) {
        return z ? (float) ((f2 * (1.0d - COS_45)) + f) : f;
    }

    /**
     * Scales f by 1.5 first, so f=4 and f2=10 with z true give 6 + 2.93, about 8.93.
     */
    public static float scaledOffset(float f, float f2, boolean z) {
        float f3 = f * 1.5f;
        return z ? (float) ((f2 * (1.0d - COS_45)) + f3) : f3;
    }
}
