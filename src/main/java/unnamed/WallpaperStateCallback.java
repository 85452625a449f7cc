package unnamed;

/** The wallpaper pages' load state, shown by their fragment: a message (0 for none) and whether it is loading. */
public final class WallpaperStateCallback {
    public final WallpaperTabFragment fragment;

    public WallpaperStateCallback(WallpaperTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onStateChanged(int messageRes, boolean loading) {
        if (fragment.binding != null) {
            fragment.showMessage(messageRes, loading);
        }
    }
}
