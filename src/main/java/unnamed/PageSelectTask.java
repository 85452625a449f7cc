package unnamed;

/**
 * The selection of one page of the wallpaper tabs, checked again once the pager has settled.
 */
public final class PageSelectTask {
    public final WallpaperTabsFragment host;
    public final int position;

    public PageSelectTask(WallpaperTabsFragment host, int position) {
        this.host = host;
        this.position = position;
    }
}
