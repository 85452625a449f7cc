package unnamed;

/**
 * Brings an item's metadata up to date with the parent it was moved into.
 */
public interface MetadataUpdater {
    void update(HomeMetadata item, HomeMetadata parent);
}
