package unnamed;

/**
 * Receives the wallpaper state that ResourceHolder's (Context, WallpaperListener, kind) form holds; that form only stores it.
 */
public interface WallpaperListener {
}
