/*
 * Maps a cache key to its file and writes a state value under it.
 */
package unnamed;

import java.io.File;

public interface KeyFileStore {
    File resolveFile(CacheKey2 key);

    void write(CacheKey2 key, StateHolder value);
}
