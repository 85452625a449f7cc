package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * One colour found in an image: its RGB value and the number of pixels it stands for. Samples
 * are ordered by that count, the largest first.
 */
public final class ColorSample {
    public final int rgb;
    public final int order;
    public float[] hsl;

    public ColorSample(int rgb, int population) {
        this.rgb = rgb;
        this.order = population;
    }

    /** The hue, saturation and lightness of rgb, worked out on first use. */
    public final float[] getHsl() {
        if (hsl == null) {
            hsl = new float[3];
            ColorUtils.colorToHSL(rgb, hsl);
        }
        return hsl;
    }

    @Override
    public final String toString() {
        return "ColorSample{rgb=#" + Integer.toHexString(rgb) + ", population=" + order + '}';
    }
}
