package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/** Reads the colour values a layout config stores as text ("#RRGGBB", "#AARRGGBB" or a colour name). */
public final class ColorSpecs {
    /** The colour, or 0 when the text is empty or no colour. */
    public static int parseColor(String spec) {
        if (TextUtils.isEmpty(spec)) {
            return 0;
        }
        try {
            return Color.parseColor(spec.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** A shade is a percent, 0 to 100; empty or not a number is 0. */
    public static int parseShade(String spec) {
        if (TextUtils.isEmpty(spec)) {
            return 0;
        }
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(spec.trim())));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A tint is a colour. */
    public static int parseTint(String spec) {
        return parseColor(spec);
    }
}
