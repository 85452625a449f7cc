/*
 * Pairs a weakly held referent with a strongly held key that stays readable after the referent is
 * cleared and enqueued.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference {
    public final Object key;

    public KeyedWeakReference(Object key, Object referent, ReferenceQueue queue) {
        super(referent, queue);
        this.key = key;
    }
}
