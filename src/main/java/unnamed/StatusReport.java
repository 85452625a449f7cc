package unnamed;

/** A status check's report: the server's message (may be empty) and its status code. */
public final class StatusReport {
    public final String message;
    public final String code;

    public StatusReport(String message, String code) {
        this.message = message;
        this.code = code;
    }
}
