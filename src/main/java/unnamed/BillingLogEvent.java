package unnamed;

/**
 * One billing log entry: what happened, with its response code and when.
 */
public final class BillingLogEvent {
    public final String name;
    public final int responseCode;
    public final long timestamp;

    public BillingLogEvent(String name, int responseCode, long timestamp) {
        this.name = name;
        this.responseCode = responseCode;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return name + "(" + responseCode + ")@" + timestamp;
    }
}
