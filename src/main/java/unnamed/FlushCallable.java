package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * A flush step of a DeferredFlusher, by kind. Kind 1 records the heartbeat: the time of the last
 * one goes into the flusher's store under "fire-global". Nothing is sent anywhere.
 */
public final class FlushCallable implements Callable {
    public final DeferredFlusher owner;
    public final int kind;

    public FlushCallable(DeferredFlusher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                DeferredFlusher owner = this.owner;
                synchronized (owner) {
                    SharedPreferences store = (SharedPreferences) owner.lazyStore.get();
                    store.edit().putLong("fire-global", System.currentTimeMillis()).apply();
                }
                return null;
            }
        }
    }
}
