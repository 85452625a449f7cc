package unnamed;

/**
 * One queued row handed to the server-side uploader: its row id and the destination URL.
 */
public final class UploadBatch {
    public final long rowId;
    public final String destination;

    public UploadBatch(long rowId, String destination) {
        this.rowId = rowId;
        this.destination = destination;
    }
}
