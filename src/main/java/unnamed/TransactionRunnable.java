package unnamed;

import java.util.function.Consumer;

/**
 * The body of a repository transaction: kind 0 hands the caller's action a write handle over the
 * repository (MessageCallback, what queryAllAsync's consumers write through), so all its writes
 * land in the one transaction.
 */
public final class TransactionRunnable implements Runnable {
    public final HomeMetadataRepository repository;
    public final Consumer action;
    public final int kind;

    public TransactionRunnable(HomeMetadataRepository repository, Consumer action, int kind) {
        this.repository = repository;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        action.accept(new MessageCallback(repository));
    }
}
