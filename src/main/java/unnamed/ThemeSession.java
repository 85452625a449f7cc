package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * A theme being applied: the wallpaper it brings (its uri, the decoded bitmap and the wallpaper to
 * set), its grid size and label choice (null when the theme leaves them), the launcher it goes to,
 * and the defaults that stand in for a part the theme leaves unset.
 */
public final class ThemeSession {
    public Uri wallpaperUri;
    public Bitmap wallpaperBitmap;
    public Bitmap wallpaperInfo;
    public WeakReference hostRef;
    public Integer gridSize;
    public Boolean showLabels;
    public Defaults defaults;

    /** The grid size and label choice the launcher falls back to. */
    public static final class Defaults {
        public ValueProvider gridSize;
        public ValueProvider showLabels;
    }
}
