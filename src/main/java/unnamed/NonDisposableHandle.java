/*
 * A shared handle that does nothing: dispose has no effect, getParent returns null, and a always
 * returns false.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle, za0 {
    /**
     * A single instance serves every caller because the handle keeps no state.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean a(Throwable th) {
        return false;
    }

    @Override
    public final js2 getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
