package unnamed;

import android.graphics.Bitmap;

/** The outcome of applying a wallpaper: whether it was applied or changed, and its bitmap. */
public final class WallpaperResult {
    public boolean applied;
    public boolean updated;
    public boolean thirdParty;
    public Bitmap bitmap;
}
