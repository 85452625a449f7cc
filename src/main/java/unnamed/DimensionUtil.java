/*
 * Converts a pixel value into the given complex unit through TypedValue.deriveDimension and the
 * supplied display metrics.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DimensionUtil
{

    public static float deriveDimension(int complexUnit, float value, DisplayMetrics metrics)
    {
        return TypedValue.deriveDimension(complexUnit, value, metrics);
    }

}
