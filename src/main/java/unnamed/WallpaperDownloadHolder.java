package unnamed;

/** Holds the presenter that a wallpaper download reports to. */
public final class WallpaperDownloadHolder {
    public final Object presenter;

    public WallpaperDownloadHolder(Object presenter) {
        this.presenter = presenter;
    }
}
