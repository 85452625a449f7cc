package unnamed;

import com.bumptech.glide.util.LruCache;

/**
 * Least-recently-used cache of computed digests, bounded by entry count.
 */
public final class DigestCache extends LruCache<Object, Object> {
    public DigestCache(long maxSize) {
        super(maxSize);
    }

    public Object lookup(Object key) {
        return get(key);
    }

    public Object store(Object key, Object value) {
        return put(key, value);
    }
}
