package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The cache that the wallpaper catalog's thumbnails are loaded through (Glide's memory and disk
 * caches). warmUp builds it ahead of the first thumbnail, on the catalog's loading thread.
 */
public final class ThumbnailCache {
    public static void warmUp(Context context) {
        Glide.get(context.getApplicationContext());
    }
}
