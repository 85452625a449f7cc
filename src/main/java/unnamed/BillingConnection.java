package unnamed;

/**
 * Billing stand-in (the app-store billing service is not rebuilt): a connection to the store's
 * billing service that the start-up premium check and the subscription check open. setup is the
 * listener its opener registers for the connection's setup.
 */
public abstract class BillingConnection {
    public BillingSetup setup;

    /** Connects unless connected, then lets the purchases listener query. */
    public abstract void ensureConnected();
}
