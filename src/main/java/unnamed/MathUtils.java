package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Small shared helpers: range clamps, linear blends, density-independent pixel sizes for drawing
 * code, and the night-mode check. The channel code also uses this name for its subchannel type (requestConnection,
 * start, shutdown, getAddresses/updateAddresses, getAttributes), which is not written here.
 */
public abstract class MathUtils {
    /**
     * CommandResult status 1..6 (ok, external apps off, Termux error, timeout, permission,
     * start failed) as the 0-based case SetupResultConsumer switches on; anything else is -1.
     */
    public static int classify(int status) {
        return status >= 1 && status <= 6 ? status - 1 : -1;
    }


    /**
     * An interpolator type code (InterpolatorFactory, InterpolatorCache) as its switch index: the
     * codes are the type's ordinal, 0..9 (1 linear, 3 the fast-out-slow-in path, 6 anticipate
     * overshoot...); any other code gives -1, the linear default.
     */
    public static int toIndex(int type) {
        return type >= 0 && type <= 9 ? type : -1;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    /** (a - b) * t + c: with b the start, a the end and c the start, the value at fraction t. */
    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** A colour channel at fraction t: from plus t of the change, truncated. */
    public static int lerp(float delta, float t, float from) {
        return (int) (delta * t + from);
    }

    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    public static float diffMulAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static float mulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    public static long multiply(long a, long b) {
        return a * b;
    }

    /** dp to pixels as a float, for drawing. */
    public static float dipToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static boolean isDarkMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The resize handle ids 1..count in hit-test order (IconTile: 1 top left, 2 top right, 3 bottom right, 4 bottom left). */
    public static int[] handleOrder(int count) {
        int[] order = new int[count];
        for (int i = 0; i < count; i++) {
            order[i] = i + 1;
        }
        return order;
    }

    /** prefix followed by the value, for messages such as "size: 12". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** prefix followed by the text built so far. */
    public static String concat(String prefix, StringBuilder rest) {
        return prefix + rest;
    }

    /** A builder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A new drawable of the given GradientDrawable shape (0 rectangle, 1 oval, 2 line, 3 ring). */
    public static GradientDrawable createGradientDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /** A rectangle filled with color; callers round its corners as they need. */
    public static GradientDrawable filledDrawable(int color) {
        return createGradientDrawable(GradientDrawable.RECTANGLE, color);
    }

    /**
     * The row kind FirstRunYoursView builds for a SettingGroup type (ThemeOptions): 1 colour
     * swatches (type 2, theme colour), 3 icon chips (3, icon shape), 4 the accent chip group (4),
     * 5 a switch (6, the true/false toggles), 6 a minus/plus stepper (7, font size), 7 a text
     * field (8, names); 0 for types 1 and 5, the segmented group with the options' labels (it also
     * names label-less grid sizes). Kind 2, value chips, has no type in ThemeOptions.
     */
    public static int typeOf(int type) {
        switch (type) {
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            default:
                return 0;
        }
    }

    /** The same, filled with color. */
    public static GradientDrawable createGradientDrawable(int shape, int color) {
        GradientDrawable drawable = createGradientDrawable(shape);
        drawable.setColor(color);
        return drawable;
    }
}
