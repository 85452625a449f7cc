package unnamed;

/**
 * Brings an item's metadata up to date with the parent it was moved into.
 */
public interface MetadataUpdater {
    void update(LauncherItemEntity item, LauncherItemEntity parent);
}
