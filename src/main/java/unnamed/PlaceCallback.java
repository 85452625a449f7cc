package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 0 collects the outcome of each pinned widget: once every item has reported, the final
 * callback hears whether any was placed. Kind 1 finishes a location request once: the first
 * result (or null) cancels the timeout, runs the stored cleanup and reaches the callback.
 */
public final class PlaceCallback implements Consumer2 {
    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object counter;
    public final Object callback;

    public PlaceCallback(Object owner, Object state, Object counter, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                boolean[] anyPlaced = (boolean[]) state;
                int[] remaining = (int[]) counter;
                if (Boolean.TRUE.equals(value)) {
                    anyPlaced[0] = true;
                }
                remaining[0]--;
                if (remaining[0] == 0 && callback != null) {
                    ((Consumer5) callback).accept(anyPlaced[0]);
                }
                return;
            }
            default: {
                AtomicBoolean settled = (AtomicBoolean) owner;
                if (!settled.compareAndSet(false, true)) {
                    return;
                }
                Runnable timeout = ((Runnable[]) counter)[0];
                if (timeout != null) {
                    ThreadUtils.cancelRunnable(timeout);
                }
                Runnable cleanup = (Runnable) ((AtomicReference) state).getAndSet(null);
                if (cleanup != null) {
                    cleanup.run();
                }
                ((LocationCallback) callback).accept((android.location.Location) value);
            }
        }
    }
}
