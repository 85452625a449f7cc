/*
 * Holds an atomic started flag and an atomic reference count, plus a static InstancePool shared by
 * all instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class RefCounter {
    public static final InstancePool pool = new InstancePool(2);
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicInteger refCount = new AtomicInteger();
}
