package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Fills a swatch half in one colour and half in the other, split down the middle: the left half
 * dark, the right half cream (the "follow the system" theme swatch).
 */
public final class SplitShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int firstColor;
    public final int secondColor;

    public SplitShaderFactory(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // Two stops at the same position give a hard edge instead of a blend.
        return new LinearGradient(0.0F, 0.0F, Math.max(1, width), 0.0F,
                new int[]{firstColor, firstColor, secondColor, secondColor},
                new float[]{0.0F, 0.5F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
    }
}
