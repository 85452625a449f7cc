/*
 * Final subclass of ShapedIconDrawable that only passes its constructor arguments through. It can
 * be built from an adaptive drawable, any drawable, or separate foreground and background bitmaps,
 * each with a size or an int pair.
 */
package unnamed;

import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableIcon extends ShapedIconDrawable {
   public DrawableIcon(AdaptiveIconDrawable drawable, int size) {
      super(drawable, size);
   }

   public DrawableIcon(Drawable drawable, int size) {
      super(drawable, size);
   }

   public DrawableIcon(AdaptiveIconDrawable drawable, int size, int first, int second) {
      super(drawable, size, first, second);
   }

   public DrawableIcon(BitmapDrawable foreground, BitmapDrawable background, int first, int second) {
      super(foreground, background, first, second);
   }
}
