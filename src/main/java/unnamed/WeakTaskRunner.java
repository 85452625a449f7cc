/*
 * Runnable that holds its target weakly and does nothing once the target has been collected, so a
 * queued task does not keep the target reachable. kind chooses the action: 0 calls dispatch() on a
 * Dispatcher, 1 clears restartPending on a ToggleHost, and any other value clears flushPending.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakTaskRunner implements Runnable {
    public final WeakReference target;
    public final int kind;

    public WeakTaskRunner(ToggleHost target, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 2:
                this.target = new WeakReference<>(target);
                return;
            default:
                this.target = new WeakReference<>(target);
                return;
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        Reference weakRef = this.target;
        // The referent is read once, so a collection between the null check and its use cannot
        // occur.
        Object referent = weakRef.get();
        switch (i) {
            case 0:
                if (referent != null) {
                    ((Dispatcher) referent).dispatch();
                    return;
                }
                return;
            case 1:
                if (referent != null) {
                    ((ToggleHost) referent).restartPending = false;
                    return;
                }
                return;
            default:
                if (referent != null) {
                    ((ToggleHost) referent).flushPending = false;
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 casts the referent to Dispatcher, so this constructor is the one that pairs with it.
     */
    public WeakTaskRunner(Dispatcher dispatcher) {
        this.kind = 0;
        this.target = new WeakReference(dispatcher);
    }
}
