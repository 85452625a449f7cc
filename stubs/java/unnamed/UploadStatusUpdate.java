package unnamed;

/** Stand-in for the measurement SDK's upload status record: a batch's row, destination and outcome code. */
public final class UploadStatusUpdate {
    public final long rowId;
    public final String destination;
    public final int code;

    public UploadStatusUpdate(long rowId, String destination, int code) {
        this.rowId = rowId;
        this.destination = destination;
        this.code = code;
    }
}
