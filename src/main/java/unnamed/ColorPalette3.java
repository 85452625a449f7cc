/*
 * Turns a stored colour into one the launcher can display, and reads the default tint. A null
 * colour gives the first palette colour. A transparent colour gives the fallback made opaque, or
 * the first palette colour if the fallback has zero alpha. Any other colour is made opaque and,
 * when custom colours are not allowed, snapped to the nearest palette entry unless its RGB already
 * matches one. getDefaultTint returns the stored theme colour, or 0 when the prefs are missing or
 * hold none.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ColorPalette3 {
   /**
    * Twelve fixed ARGB colours. Index 0 is the default colour and also wins ties in the
    * nearest-colour search.
    */
   public static final List PALETTE = Collections.unmodifiableList(Arrays.asList(new Integer[]{-16221044, -5086450,
         -14128190, -8826187, -14450337, -16746284, -16730173, -7858280, -1568477, -564468, -18176, -11777464}));

   public static final int resolveDisplayColor(Integer color, int fallbackColor, boolean customAllowed){
      if(color == null){
         // Same value as PALETTE.get(0).
         return -16221044;
      } else {
         if(DeskSettings.isTransparent(color)){
            // fallbackColor >>> 24 is its alpha. A nonzero alpha is forced to full, for example
            // 0x80123456 becomes 0xFF123456.
            return fallbackColor >>> 24 != 0?-16777216 | fallbackColor:-16221044;
         } else {
            // OR with 0xFF000000 forces full alpha, so the comparisons below and the returned
            // value ignore the input's own alpha.
            int candidate = color.intValue() | -16777216;
            if(!customAllowed) {
               // The mask 0x00FFFFFF keeps only RGB, so palette matching ignores alpha.
               int targetRgb = candidate & 16777215;
               Iterator iterator = PALETTE.iterator();
               boolean found = false;

               while(iterator.hasNext()) {
                  int it = ((Integer) iterator.next()).intValue();
                  if((it & 16777215) == targetRgb) {
                     found = true;
                     break;
                  }
               }

               if(!found) {
                  // Snap to the closest palette colour by squared RGB distance.
                  int nearest = (Integer)PALETTE.get(0);
                  long bestDistance = Long.MAX_VALUE;
                  for(Object entry : PALETTE) {
                     int paletteColor = (Integer) entry;
                     long dr = (candidate >> 16 & 255) - (paletteColor >> 16 & 255);
                     long dg = (candidate >> 8 & 255) - (paletteColor >> 8 & 255);
                     long db = (candidate & 255) - (paletteColor & 255);
                     // Example: candidate RGB (10,20,30) against palette (13,24,30) gives 9+16+0 =
                     // 25.
                     long distance = db * db + (dg * dg + dr * dr);
                     // Strict < means that on equal distance the earlier palette entry is kept.
                     if(distance < bestDistance) {
                        nearest = paletteColor;
                        bestDistance = distance;
                     }
                  }
                  return nearest;
               }
            }

            // Reached when custom colours are allowed or the RGB exactly matches a palette entry;
            // the colour returned is opaque.
            return candidate;
         }
      }
   }

   public static int getDefaultTint(){
      ServiceRegistry2 registry = (ServiceRegistry2)AppContainer.instance;
      LauncherPrefs prefs = registry.get(LauncherPrefs.class);
      int tint = 0;
      if(prefs != null && prefs.isThemeColorStored()){
         tint = LauncherPrefs.getThemeColor();
      }

      return tint;
   }
}
