package unnamed;

/**
 * Stand-in for the app-store billing connection of a billing session (billing services are not
 * rebuilt), as BillingClient is for PurchaseProcessor: connect marks it connected (state 2) and
 * tells a BillingSessionImpl its setup is done; it holds no purchases.
 */
public final class BillingConnector {
    public final Object lock = new Object();
    // 0 disconnected, 2 connected.
    public int state;

    public final void connect(Object session) {
        synchronized (lock) {
            state = 2;
        }
        if (session instanceof BillingSessionImpl) {
            ((BillingSessionImpl) session).onSetupFinished();
        }
    }
}
