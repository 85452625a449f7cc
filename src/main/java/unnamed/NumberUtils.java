package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Small numeric and view helpers: clamping, drawable lookup through AppCompat (so vector and
 * tinted resources work on every API level), text weight and the baseline that centres a line.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * value limited to [min, max]. The fourth argument is the default-argument mask of the call
     * form the callers use; it is always 0 and changes nothing.
     */
    public static int clamp(int min, int max, int value, int defaultsMask) {
        return Math.max(min, Math.min(max, value));
    }

    /** The drawable of a resource id, or null for id 0 or a missing resource. */
    public static Drawable getDrawable(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Weighted faces exist from API 28; older systems get bold from weight 600 up. */
    public static void applyFontWeight(TextView textView, int weight) {
        Typeface base = textView.getTypeface() == null ? Typeface.DEFAULT : textView.getTypeface();
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setTypeface(Typeface.create(base, weight, false));
        } else {
            textView.setTypeface(Typeface.create(base, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * The baseline that puts a line with these font metrics centred on center: half of
     * (ascent + descent), with divisor 2, is taken off center (ascent is negative).
     */
    public static float centerBaseline(float ascent, float descent, float divisor, float center) {
        return center - (ascent + descent) / divisor;
    }
}
