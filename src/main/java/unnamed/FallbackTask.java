package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * ContainerHolder kind 22's step after a failed earlier load: loads its own generation.
 */
public final class FallbackTask implements AsyncFunction {
    public final ContainerHolder holder;
    public final int generation;

    public FallbackTask(ContainerHolder holder, int generation) {
        this.holder = holder;
        this.generation = generation;
    }

    @Override
    public ListenableFuture apply(Object failure) {
        return this.holder.loadUpTo(this.generation);
    }
}
