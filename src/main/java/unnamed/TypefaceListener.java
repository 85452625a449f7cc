/*
 * Single-method callback that is handed a Typeface through onTypefaceLoaded.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceListener {
   void onTypefaceLoaded(Typeface typeface);
}
