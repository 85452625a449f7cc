package unnamed;

/**
 * One billing log line: the response code and what happened.
 */
public final class BillingLogEntry {
    public final int responseCode;
    public final String message;

    public BillingLogEntry(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
