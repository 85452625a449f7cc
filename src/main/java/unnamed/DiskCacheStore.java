package unnamed;

import java.io.File;

/**
 * A disk cache: the file kept for a key (null when there is none), and writing the data for a
 * key through the given writer.
 */
public interface DiskCacheStore {
    File getFile(CacheKey key);

    void write(CacheKey key, Dispatcher writer);
}
