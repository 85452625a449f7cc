package unnamed;

/**
 * A loader with at most one running request. A newer request replaces the current one; refresh
 * starts a request when none runs.
 */
public final class LoaderState {
    public final Object lock = new Object();
    public final Runnable loader;
    public RequestState currentRequest;
    public boolean enabled = true;
    public int nextId;

    public LoaderState(Runnable loader) {
        this.loader = loader;
    }

    public void cancelCurrent() {
        synchronized (lock) {
            currentRequest = null;
        }
    }

    public void refresh() {
        final RequestState request;
        synchronized (lock) {
            if (!enabled || currentRequest != null) {
                return;
            }
            request = new RequestState(++nextId);
            currentRequest = request;
        }
        ThreadUtils.executeParallel(() -> {
            loader.run();
            synchronized (lock) {
                if (currentRequest == request) {
                    currentRequest = null;
                }
            }
        });
    }
}
