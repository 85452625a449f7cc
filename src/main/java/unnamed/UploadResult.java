package unnamed;

/**
 * The outcome of sending one batch: status 1 sent (with the wait the backend asked for), 2 to be
 * retried later, 3 dropped, 4 rejected as a bad request. The row form also names the queued
 * row the status is for and, above 0, the linked signal row that a success promotes.
 */
public final class UploadResult {
    public final int status;
    public final long waitMillis;
    public final long rowId;
    public final long signalRowId;

    public UploadResult(int status, long waitMillis) {
        this.status = status;
        this.waitMillis = waitMillis;
        this.rowId = 0L;
        this.signalRowId = 0L;
    }

    public UploadResult(long rowId, int status, long signalRowId) {
        this.status = status;
        this.waitMillis = -1L;
        this.rowId = rowId;
        this.signalRowId = signalRowId;
    }
}
