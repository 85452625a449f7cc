package unnamed;

import java.lang.ref.SoftReference;

/**
 * A cached shape instance, held softly so the cache gives way under memory pressure; a cleared
 * entry reads as null and is rebuilt.
 */
public final class ShapeCacheEntry extends SoftReference<Object> {
    public ShapeCacheEntry(Object instance) {
        super(instance);
    }
}
