package unnamed;

/**
 * Hands a premium-ledger answer back to its caller's SlotCallback, posted on the ledger owner's
 * main-thread executor once the background step (submit, clear or terminal check) is done.
 * success is that step's answer; flag and value are carried as given.
 */
public final class PendingLedgerTask implements Runnable {
    public final SharedStateHolder owner;
    public final boolean success;
    public final boolean flag;
    public final String productId;
    public final long value;
    public final SlotCallback callback;

    public PendingLedgerTask(SharedStateHolder owner, boolean success, boolean flag, String productId, long value, SlotCallback callback) {
        this.owner = owner;
        this.success = success;
        this.flag = flag;
        this.productId = productId;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
