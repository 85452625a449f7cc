package unnamed;

/**
 * The wallpaper preview waiting to be saved as a theme; read and written under this class's lock,
 * and cleared once the theme is stored.
 */
public final class PendingPreview {
    public static WallpaperPreview current;

    private PendingPreview() {
    }
}
