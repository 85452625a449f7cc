/*
 * Weak reference to the second constructor argument, registered with the given queue, that
 * strongly holds the first argument as ownerKey.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CleanupReference extends WeakReference {
    public final Object ownerKey;

    public CleanupReference(Object object, Object object2, ReferenceQueue referenceQueue) {
        super(object2, referenceQueue);
        this.ownerKey = object;
    }
}
