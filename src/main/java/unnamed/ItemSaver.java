package unnamed;

import java.util.List;

/** Writes launcher items to the home metadata store, off the main thread. */
public final class ItemSaver {
    public void save(List items) {
        HomeMetadataRepository.saveAllAsync(items, null);
    }
}
