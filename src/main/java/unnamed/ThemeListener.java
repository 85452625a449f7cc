package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * How the active theme engine shows the applied wallpaper: the crop rect and blur key a theme's
 * config gives it, the blur radius of a key, and the blur itself. DEFAULT, used when no engine is
 * running, neither crops nor blurs.
 */
public interface ThemeListener {
    ThemeListener DEFAULT = new NoThemeListener();

    /** The blur radius for a blur key; 0 for no blur. */
    int getBlurRadius(int sourceKey);

    /** Returns a blurred copy of the bitmap, or null when it can't be blurred. */
    Bitmap applyBlur(Bitmap bitmap, int radius);

    /**
     * The crop rect of a theme (its config JSON) in the wallpaper file's own pixels; null for a
     * center crop.
     */
    Rect getCropRect(String look);

    /** The blur key of a theme (its config JSON); 0 for none. */
    int getSourceKey(String look);

    /** The listener when no theme engine is running: the wallpaper is shown as it is. */
    final class NoThemeListener implements ThemeListener {
        @Override
        public int getBlurRadius(int sourceKey) {
            return 0;
        }

        @Override
        public Bitmap applyBlur(Bitmap bitmap, int radius) {
            return bitmap;
        }

        @Override
        public Rect getCropRect(String look) {
            return null;
        }

        @Override
        public int getSourceKey(String look) {
            return 0;
        }
    }
}
