/*
 * UNINITIALIZED marks the empty state rather than null, so a null result from the provider is
 * still cached and never recomputed.
 */
package unnamed;

/** Computes the provider's value once, using double-checked locking. */
public final class LazySupplier implements InstanceProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceProvider provider;
    public volatile Object instance = UNINITIALIZED;

    public LazySupplier(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (obj == uninitialized) {
            synchronized (this) {
                // The value is re-read under the lock, so a thread that waited while another
                // filled it returns that value instead of calling the provider again.
                obj = this.instance;
                if (obj == uninitialized) {
                    obj = this.provider.get();
                    this.instance = obj;
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}
