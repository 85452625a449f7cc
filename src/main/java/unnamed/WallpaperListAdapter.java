package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the built-in wallpaper list (items: WallpaperItem) shown by fragment. A list
 * position maps to an item index, or -1 where no item is.
 */
public final class WallpaperListAdapter {
    public final BuiltinWallpaperFragment fragment;
    public List items = new ArrayList();

    public WallpaperListAdapter(BuiltinWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    public final int indexOfPosition(int position) {
        return position >= 0 && position < items.size() ? position : -1;
    }
}
