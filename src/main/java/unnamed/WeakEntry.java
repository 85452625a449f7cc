package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weakly held cache value that remembers its key, so the entry can be removed from the map
 * once the value is collected and the reference comes off the queue.
 */
public final class WeakEntry extends WeakReference<Object> {
    public final Object key;

    public WeakEntry(Object key, Object value, ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
    }
}
