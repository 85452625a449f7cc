package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * How the active theme engine shows the applied wallpaper: the crop rect and blur key a theme's
 * look gives it, the blur radius of a key, and the blur itself. DEFAULT, used when no engine is
 * running, neither crops nor blurs.
 */
public interface ThemeListener {
    ThemeListener DEFAULT = new NoThemeListener();

    /** The blur radius (pixels) for a blur key; 0 for no blur. */
    int getBlurRadius(int sourceKey);

    /** Returns a blurred copy of the bitmap, or null when it can't be blurred. */
    Bitmap applyBlur(Bitmap bitmap, int radius);

    /** The crop rect of a theme look in the wallpaper file's own pixels; null for a center crop. */
    Rect getCropRect(int look);

    /** The blur key of a theme look; 0 for none. */
    int getSourceKey(int look);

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
        public Rect getCropRect(int look) {
            return null;
        }

        @Override
        public int getSourceKey(int look) {
            return 0;
        }
    }
}
