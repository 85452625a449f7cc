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

   /**
    * The prominent disclosure shown before an action that needs the accessibility service: accept
    * opens the accessibility settings (SettingsClickListener mode 0), cancel does nothing.
    */
   public static void showAccessibilityDisclosure(android.content.Context context) {
      new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, com.lanravik.launcher.R.style.MaterialAlertDialog_Material3)
              .setTitle(com.lanravik.launcher.R.string.prominent_disclosure_accessibility_title)
              .setMessage(com.lanravik.launcher.R.string.prominent_disclosure_accessibility_subtitle)
              .setPositiveButton(com.lanravik.launcher.R.string.accept, new SettingsClickListener(context, 0))
              .setNegativeButton(com.lanravik.launcher.R.string.cancel, null)
              .show();
   }
}
