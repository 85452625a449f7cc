package unnamed;

/**
 * Told about a home metadata load (MacDigest kind 3): the loaded home row first, each of its pages
 * as it is stored (update, from MetadataUpdater), then once every page is stored.
 */
public interface HomeLoadListener extends MetadataUpdater {
    void onLoaded(LauncherItemEntity homeMetadata);

    void onPagesLoaded(LauncherItemEntity homeMetadata);
}
