package unnamed;

import android.content.Context;

/** A view that shows the wallpaper and is refreshed once it changes. */
public interface WallpaperHost {
    Context getContext();

    void refresh();
}
