package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final boolean flag;
    public final CacheKey2 key;
    public ValueHolder holder;

    public ResourceWeakReference(CacheKey2 key, ResourceValue resource, ReferenceQueue queue) {
        super(resource, queue);
        AppUtils5.checkNotNullMessage(key, "Argument must not be null");

        this.key = key;
        // This is a snapshot of resource.valid taken at creation. A null resource throws here,
        // after the key check.
        this.flag = resource.valid;
        // Only a cacheable resource is kept, so release can hand it back to the listener.
        this.holder = this.flag ? resource.resource : null;
    }
}
