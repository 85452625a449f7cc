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

   /**
    * Decodes the stream for an image reader (MultiTypeHolder2 kinds 9 and 10). Only on API 34, and
    * only for options asking for HARDWARE, an image the reader's canDecode accepts is decoded into
    * a software bitmap and handed back as a copy, as the reader's file-descriptor kind does; the
    * options are left on HARDWARE. The stream is rewound to where it was after the check.
    */
   public static android.graphics.Bitmap decodeBitmapSafely(java.io.InputStream stream, android.graphics.BitmapFactory.Options options, MultiTypeHolder2 reader) throws java.io.IOException {
      if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE && LauncherUtils2.canDecodeHardware(options)) {
         boolean hasAdaptiveBitmap = false;
         stream.mark(Integer.MAX_VALUE);
         try {
            hasAdaptiveBitmap = reader.canDecode();
         } catch (java.io.IOException e) {
            // A failed check counts as false and falls back to a plain decode.
         } finally {
            stream.reset();
         }
         if (hasAdaptiveBitmap) {
            return CategoryDialogUtils.decodeAsHardwareCopy(stream, options);
         }
      }
      return android.graphics.BitmapFactory.decodeStream(stream, null, options);
   }
}
