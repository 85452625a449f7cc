/*
 * Holds a value through a SoftReference, so the collector may clear it under memory pressure. get
 * returns null when nothing was set or the value was cleared.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftValueHolder {
    public SoftReference ref;

    public SoftValueHolder(Object obj) {
        set(obj);
    }

    public final Object get() {
        SoftReference softReference = this.ref;
        if (softReference == null) {
            return null;
        }
        return softReference.get();
    }

    public final void set(Object obj) {
        // Each set wraps the value in a new reference.
        this.ref = new SoftReference(obj);
    }

    public SoftValueHolder() {
    }
}
