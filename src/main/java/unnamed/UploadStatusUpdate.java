package unnamed;

/**
 * The upload status of one queued row, sent to the measurement service: the row id, the
 * destination it was uploaded to and the UploadStatus code.
 */
public final class UploadStatusUpdate {
    public final long rowId;
    public final String destination;
    public final int code;

    public UploadStatusUpdate(long rowId, String destination, int code) {
        this.rowId = rowId;
        this.destination = destination;
        this.code = code;
    }

    @Override
    public String toString() {
        return "UploadStatusUpdate{rowId=" + rowId + ", destination=" + destination + ", code=" + code + "}";
    }
}
