package unnamed;

/**
 * One pending purchase ledger entry, as stored in the form "state|firstConfirmedAtMs|count|orderId|epoch".
 */
public final class LedgerRecord {
    public final int state;
    public final long firstConfirmedAtMs;
    public final int count;
    public final String orderId;
    public final long epoch;

    public LedgerRecord(int state, long firstConfirmedAtMs, int count, String orderId, long epoch) {
        this.state = state;
        this.firstConfirmedAtMs = firstConfirmedAtMs;
        this.count = count;
        this.orderId = orderId;
        this.epoch = epoch;
    }
}
