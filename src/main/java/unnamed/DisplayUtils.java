package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DisplayUtils {
   public static float deriveDimension(int unit, float value, DisplayMetrics metrics) {
      return TypedValue.deriveDimension(unit, value, metrics);
   }

   /** dp to whole pixels with the screen density, rounded to the nearest pixel. */
   public static int dpToPxInt(float dp) {
      return LauncherUtils.dpToPxInt(dp);
   }

   // The callers' other names for dpToPxInt.
   public static int dpToPx(float dp) {
      return dpToPxInt(dp);
   }

   public static int dipToPx(float dp) {
      return dpToPxInt(dp);
   }
}
