package unnamed;

import com.bumptech.glide.util.LruCache;

/**
 * A cache that holds at most maxSize entries and drops the least recently used one first.
 */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
