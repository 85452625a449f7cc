package unnamed;

import java.util.concurrent.Executor;

/**
 * A kind-tagged executor handed to loaders, panels and stores that write in the background. Every
 * kind runs its tasks on the shared serial executor, so writes keep the order they were queued in.
 * Kind 2 is the launcher layout's write executor (tests may swap it).
 */
public final class IconCacheLimit implements Executor {
    public final int kind;

    public IconCacheLimit(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    @Override
    public String toString() {
        return "IconCacheLimit(" + kind + ")";
    }
}
