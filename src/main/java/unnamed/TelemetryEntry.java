package unnamed;

/**
 * An invocation record with the batching rules it is logged under (TelemetryClient message 18).
 */
public final class TelemetryEntry {
    public final MethodInvocation record;
    public final int version;
    public final int batchPeriodMillis;
    public final int batchSize;

    public TelemetryEntry(MethodInvocation record, int version, int batchPeriodMillis, int batchSize) {
        this.record = record;
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.batchSize = batchSize;
    }
}
