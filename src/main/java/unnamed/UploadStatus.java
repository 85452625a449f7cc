package unnamed;

/**
 * Outcome of one server-side upload of a queued row: sent, to be retried later, or failed.
 */
public enum UploadStatus {
    SUCCESS(1),
    BACKOFF(2),
    FAILURE(3);

    public final int code;

    UploadStatus(int code) {
        this.code = code;
    }

    public static UploadStatus fromCode(int code) {
        for (UploadStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILURE;
    }
}
