package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs a provider load on the thread that calls it. Kind 4 is TaskDispatcher2's lazy provider,
 * which a background caller hands to the main thread and waits on.
 */
public final class ProviderLoadTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Context context;

    public ProviderLoadTask(int kind, Object owner, Context context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                // On the main thread lazyLoadProvider builds (or returns) the provider directly.
                return ((TaskDispatcher2) this.owner).lazyLoadProvider(this.context);
        }
    }
}
