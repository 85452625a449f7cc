/*
 * Describes one cache key's on-disk slots. The owning cache's valueCount sets how many slots there
 * are. Each slot has a clean file and a dirty ".tmp" file in the cache directory, plus a recorded
 * length.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final DiskCache journal;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public WeatherCache currentEditor;

    public DiskCacheEntry(DiskCache diskLruCache, String key) {
        this.journal = diskLruCache;
        this.key = key;
        int n = diskLruCache.valueCount;
        this.lengths = new long[n];
        this.cleanFiles = new File[n];
        this.dirtyFiles = new File[n];
        // The builder is reset to "key." after each slot. For key "abc" and two values this yields
        // abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        StringBuilder stringBuilder = new StringBuilder(key).append('.');
        int truncateTo = stringBuilder.length();
        for (int i = 0; i < n; ++i) {
            stringBuilder.append(i);
            this.cleanFiles[i] = new File(diskLruCache.directory, stringBuilder.toString());
            stringBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(diskLruCache.directory, stringBuilder.toString());
            stringBuilder.setLength(truncateTo);
        }
    }

    /**
     * Each length is preceded by a space, so lengths {3, 10} become " 3 10", and no lengths give
     * an empty string.
     */
    public final String lengthsToString() {
        StringBuilder result = new StringBuilder();
        for (long size : this.lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }
}
