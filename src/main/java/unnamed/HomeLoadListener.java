package unnamed;

/**
 * Told when a home item's metadata has been loaded.
 */
public interface HomeLoadListener {
    void onLoaded(LauncherItemEntity metadata);
}
