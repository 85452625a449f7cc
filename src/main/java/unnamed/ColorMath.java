package unnamed;

import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * Color and interpolation arithmetic shared by the views.
 */
public final class ColorMath {

    private ColorMath() {
    }

    public static int withAlpha(int color, int alpha) {
        return ColorTools.withAlpha(color, alpha);
    }

    public static int withAlphaChannel(int color, int alpha) {
        return ColorTools.withAlpha(color, alpha);
    }

    public static int setAlpha(int color, int alpha) {
        return ColorTools.withAlpha(color, alpha);
    }

    public static int applyAlpha(int color, int alpha) {
        return ColorTools.withAlpha(color, alpha);
    }

    /**
     * From start toward end by fraction: 0 gives start, 1 gives end.
     */
    public static int blend(int start, float fraction, int end) {
        return ColorTools.blend(start, fraction, end);
    }

    /**
     * overlay drawn over background.
     */
    public static int compositeColors(int overlay, int background) {
        return ColorTools.layer(overlay, background);
    }

    public static int compositeOver(int overlay, int background) {
        return ColorTools.layer(overlay, background);
    }

    public static double luminance(int color) {
        return ColorTools.luminance(color);
    }

    public static double getLuminance(int color) {
        return ColorTools.luminance(color);
    }

    public static double contrastRatio(int foreground, int background) {
        return ColorTools.contrastRatio(foreground, background);
    }

    /**
     * The color made opaque, so colors that differ only in alpha compare equal.
     */
    public static int normalize(int color) {
        return ColorTools.normalizeColor(color);
    }

    /**
     * One channel of a blend whose start part is already weighted: round(end * fraction +
     * weightedStart), clamped to a byte.
     */
    public static int lerpChannel(int end, float fraction, float weightedStart) {
        return clampByte(Math.round(end * fraction + weightedStart));
    }

    public static int clampByte(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Hue (0..360), saturation and lightness (0..1) of an RGB color, written into hsl.
     */
    public static void toHsl(int red, int green, int blue, float[] hsl) {
        float r = red / 255f;
        float g = green / 255f;
        float b = blue / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float l = (max + min) / 2f;
        float h;
        float s;
        if (delta == 0f) {
            h = 0f;
            s = 0f;
        } else {
            if (max == r) {
                h = ((g - b) / delta) % 6f;
            } else if (max == g) {
                h = (b - r) / delta + 2f;
            } else {
                h = (r - g) / delta + 4f;
            }
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0f) {
            h += 360f;
        }
        hsl[0] = h;
        hsl[1] = Math.max(0f, Math.min(1f, s));
        hsl[2] = Math.max(0f, Math.min(1f, l));
    }

    /**
     * Start of the cell at index in a row of cells of size unit separated by gap, from origin.
     */
    public static float lerpCell(float unit, float gap, int index, float origin) {
        return origin + index * (unit + gap);
    }

    /**
     * (to - from) * fraction + base: with base equal to from this runs from "from" to "to".
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    /**
     * The case index of a first-run step: steps count from 1 (FirstRunDraft.initial is step 1, as
     * ServiceLocator2.stepName reads them), cases from 0.
     */
    public static int stepIndex(int step) {
        return step - 1;
    }

    public static GradientDrawable createSolidDrawable(int shape, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Gaussian blur render effect (API 31 and later).
     */
    public static RenderEffect createBlur(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }
}
