package unnamed;

/**
 * A response from the billing client: the response code (0 OK, 1 user cancelled, 3 billing
 * unavailable, 4 item unavailable, 7 item already owned, 8 item not owned) and its message.
 * ConfigBuilder fills priority, level and title.
 */
public final class BillingSetupResult {
    public int responseCode;
    public String debugMessage;
    public int priority;
    public int level;
    public String title;
    /** Set with a setup answer: the client is connected once setup answered OK. */
    public boolean connected;

    public BillingSetupResult() {
        this.debugMessage = "";
    }

    public BillingSetupResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.connected = responseCode == 0;
    }

    public final boolean isSuccessful() {
        return this.responseCode == 0;
    }
}
