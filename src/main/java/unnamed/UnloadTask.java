package unnamed;

/**
 * Kind 10: MultiDelegate 10's unload, run off the main thread. The data source is told it holds no
 * state any more, then the callback hears the entitlement state as it stands.
 */
public final class UnloadTask implements Runnable {
    public final ResultListener2 source;
    public final Callback4 callback;

    public UnloadTask(int kind, ResultListener2 source, Callback4 callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.source.onResult(null, 0);
        this.callback.accept(EntitlementState.INSTANCE);
    }
}
