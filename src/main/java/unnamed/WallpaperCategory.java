package unnamed;

import java.util.List;

/** One tab of the wallpaper picker: its title, which also identifies it, and its wallpapers. */
public final class WallpaperCategory {
    public final String title;
    public final List items;

    public WallpaperCategory(String title, List items) {
        this.title = title;
        this.items = items;
    }
}
