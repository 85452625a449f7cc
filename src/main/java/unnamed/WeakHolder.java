/*
 * Holds an object weakly. set skips making a new reference when that same object is already held.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakHolder {

    public WeakReference ref;

    public WeakHolder(Object obj) {
        set(obj);
    }

    public final Object get() {
        return ref == null ? null : ref.get();
    }

    public void set(Object value) {
        if (value == get()) {
            return;
        }
        ref = new WeakReference(value);
    }

    public WeakHolder() {}
}
