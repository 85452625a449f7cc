package unnamed;

/**
 * The outcome of sending one batch: status 1 sent (with the wait the backend asked for), 2 to be
 * retried later, 3 dropped, 4 rejected as a bad request.
 */
public final class UploadResult {
    public final int status;
    public final long waitMillis;

    public UploadResult(int status, long waitMillis) {
        this.status = status;
        this.waitMillis = waitMillis;
    }
}
