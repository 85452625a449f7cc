package unnamed;

/**
 * The client of a bound service component (ClientProvider hands it to ServiceComponent). No
 * client of this version connects anywhere yet: the type only carries it.
 */
public abstract class ServiceClient {
    /** The component the client runs in (the measurement service client's ComponentContext2). */
    public Object controller;
    public boolean connected;

    /**
     * Brings connected up to date with the service binding. Stand-in: the measurement service is
     * not bound here, so there is no binding to read and the state stays as it is.
     */
    public void refreshState() {
    }

    public boolean isConnected() {
        return this.connected;
    }

    /** Drops the connection to the service. */
    public void disconnect() {
        this.connected = false;
    }

    /** Fails unless called on the component's worker. */
    public abstract void assertOnWorker();

    /** Fails unless the component's worker exists. */
    public abstract void assertActive();

    /** Which app is asking, sent with a call to the service. */
    public abstract AppMetadata buildAppMetadata(boolean forUpload);

    /** Runs the task on the component's worker, where it finds the service (or its absence). */
    public abstract void runOnService(Runnable task);
}
