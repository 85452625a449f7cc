/*
 * Wraps one long handle; every instance shares a single static NativeSharedCounter, created when
 * the class loads.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterHandle {

    public static final NativeSharedCounter sharedCounter = new NativeSharedCounter();

    public final long handle;

    public CounterHandle(long handle) {
        this.handle = handle;
    }
}
