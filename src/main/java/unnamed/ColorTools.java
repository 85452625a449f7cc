package unnamed;

import android.graphics.Color;

/**
 * ARGB color arithmetic: alpha, linear blending, compositing and WCAG luminance and contrast.
 */
public final class ColorTools {

    private ColorTools() {
    }

    /**
     * Replaces the alpha channel; alpha is clamped to 0..255.
     */
    public static int withAlpha(int color, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /**
     * Replaces the alpha channel with a fraction of 255, clamped to 0..1. 0.5 gives 128.
     */
    public static int withAlpha(int color, float alpha) {
        return withAlpha(color, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f));
    }

    /**
     * Per channel, alpha included, from start toward end by fraction (clamped to 0..1): 0 gives
     * start and 1 gives end.
     */
    public static int blend(int start, float fraction, int end) {
        float f = Math.max(0f, Math.min(1f, fraction));
        float inverse = 1f - f;
        int a = Math.round(Color.alpha(start) * inverse + Color.alpha(end) * f);
        int r = Math.round(Color.red(start) * inverse + Color.red(end) * f);
        int g = Math.round(Color.green(start) * inverse + Color.green(end) * f);
        int b = Math.round(Color.blue(start) * inverse + Color.blue(end) * f);
        return Color.argb(a, r, g, b);
    }

    /**
     * The color seen when overlay is drawn over background (source-over).
     */
    public static int layer(int overlay, int background) {
        float fa = Color.alpha(overlay) / 255f;
        float ba = Color.alpha(background) / 255f;
        float a = fa + ba * (1f - fa);
        if (a <= 0f) {
            return Color.TRANSPARENT;
        }
        int r = Math.round((Color.red(overlay) * fa + Color.red(background) * ba * (1f - fa)) / a);
        int g = Math.round((Color.green(overlay) * fa + Color.green(background) * ba * (1f - fa)) / a);
        int b = Math.round((Color.blue(overlay) * fa + Color.blue(background) * ba * (1f - fa)) / a);
        return Color.argb(Math.round(a * 255f), r, g, b);
    }

    /**
     * The same color made fully opaque.
     */
    public static int normalizeColor(int color) {
        return color | 0xFF000000;
    }

    /**
     * WCAG relative luminance of the RGB channels, 0 for black to 1 for white; alpha is ignored.
     */
    public static double luminance(int color) {
        return 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color))
                + 0.0722 * linear(Color.blue(color));
    }

    /**
     * WCAG contrast ratio of two opaque colors, from 1 (same) to 21 (black on white).
     */
    public static double contrastRatio(int foreground, int background) {
        double l1 = luminance(foreground);
        double l2 = luminance(background);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
