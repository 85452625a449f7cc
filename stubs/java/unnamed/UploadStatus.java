package unnamed;

/** Stand-in for the measurement SDK's upload outcome, with the code sent to its service. */
public enum UploadStatus {
    SUCCESS(1),
    BACKOFF(2),
    FAILURE(3);

    public final int code;

    UploadStatus(int code) {
        this.code = code;
    }
}
