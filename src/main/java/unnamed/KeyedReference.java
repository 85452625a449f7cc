package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference that keeps the key it was stored under, so that an entry can be matched by
 * key after its referent is gone. Cleared references are posted to the given queue.
 */
public final class KeyedReference extends WeakReference<Object> {
    public final Object key;

    public KeyedReference(Object key, Object referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
    }
}
