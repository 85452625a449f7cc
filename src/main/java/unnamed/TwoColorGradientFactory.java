package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Diagonal two-tone shader with a hard edge at the midpoint: the start
 * color fills the first half, the end color the second.
 */
public final class TwoColorGradientFactory
        extends ShapeDrawable.ShaderFactory {

    public final int startColor;
    public final int endColor;

    public TwoColorGradientFactory(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Shader resize(int width, int height) {
        // Repeating each color at 0.5 gives a zero-width transition, so there is no blend, just a
        // hard diagonal edge from (0,0) to (width,height).
        LinearGradient lg = new LinearGradient(0, 0, width, height,
                new int[] {startColor, startColor, endColor, endColor},
                new float[] {0, 0.5F, 0.5F, 1},
                Shader.TileMode.CLAMP);
        return lg;
    }
}
