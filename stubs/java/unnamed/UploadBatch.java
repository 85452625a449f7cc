package unnamed;

/** Stand-in for the measurement SDK's queued upload batch: its row id and where it goes. */
public final class UploadBatch {
    public final long rowId;
    public final String destination;

    public UploadBatch(long rowId, String destination) {
        this.rowId = rowId;
        this.destination = destination;
    }
}
