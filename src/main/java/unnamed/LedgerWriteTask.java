package unnamed;

import java.util.concurrent.Executor;

/**
 * The background step of SharedStateHolder.dispatchRequest: records this sighting of the
 * product's pending state in the ledger (isTerminalReady) and posts whether it is now terminal
 * to the caller's callback on the main-thread executor.
 */
public final class LedgerWriteTask implements Runnable {
    public final SharedStateHolder owner;
    public final String productId;
    public final int state;
    public final String orderId;
    public final long epoch;
    public final SlotCallback callback;

    public LedgerWriteTask(SharedStateHolder owner, String productId, int state, String orderId, long epoch, SlotCallback callback) {
        this.owner = owner;
        this.productId = productId;
        this.state = state;
        this.orderId = orderId;
        this.epoch = epoch;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean ready = owner.isTerminalReady(state, epoch, productId, orderId);
        ((Executor) owner.quaternary).execute(new PendingLedgerTask(owner, ready, false, productId, epoch, callback));
    }
}
