package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the proto data store's (not served) first-load step of SharedStateHolder kind 23's
 * fetchLatest (kind 28): the load of the holder's generation.
 */
public final class ThreadUtilsTask implements FutureCaller {
    public final SharedStateHolder holder;
    public final int generation;

    public ThreadUtilsTask(SharedStateHolder holder, int generation, int kind) {
        this.holder = holder;
        this.generation = generation;
    }

    @Override
    public ListenableFuture call() {
        return this.holder.getOrCreateFuture(this.generation);
    }
}
