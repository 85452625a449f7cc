/*
 * Asks a Paint whether its typeface has a glyph for the string.
 */
package unnamed;

import android.graphics.Paint;

public abstract class FontUtils {
   public static boolean hasGlyph(Paint paint, String string) {
         return paint.hasGlyph(string);
   }
}
