package unnamed;

/** Holds the presenter that a wallpaper load reports to. */
public final class WallpaperLoadCallback {
    public final Object presenter;

    public WallpaperLoadCallback(Object presenter) {
        this.presenter = presenter;
    }
}
