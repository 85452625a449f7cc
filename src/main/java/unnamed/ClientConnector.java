package unnamed;

// Stand-in for a service client's store connection (the app store's billing service is not
// rebuilt), like BillingConnector: connect marks it connected (state 2).
public final class ClientConnector {
    public final Object lock = new Object();
    // 0 disconnected, 2 connected.
    public int state;

    public final void connect(Object client) {
        synchronized (lock) {
            state = 2;
        }
    }
}
