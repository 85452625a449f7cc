package unnamed;

/**
 * Billing results of the billing client's own making, with the store's response codes.
 */
public final class BillingStatus {
    // Response code 6 (ERROR): the step failed inside the client.
    public static final BillingResult ERROR_RESULT = create(6, "An internal error occurred.");

    private BillingStatus() {
    }

    public static BillingResult create(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult(responseCode, "billing_client");
        result.debugMessage = debugMessage;
        return result;
    }
}
