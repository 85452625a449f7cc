package unnamed;

/**
 * The provider of theme wallpapers for the blur cache; while one is set the cache reads the
 * theme's wallpaper instead of the system one.
 */
public interface BackendClient {
}
