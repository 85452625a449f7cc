package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DisplayUtils {
   public static float deriveDimension(int unit, float value, DisplayMetrics metrics) {
      return TypedValue.deriveDimension(unit, value, metrics);
   }
}
