package unnamed;

public final class LoadRequest {
    /**
     * The only mutable field; volatile so a write on one thread is seen by readers on others.
     */
    public volatile String fallbackName = null;
    public final LoadCallback callback;
    public final boolean blocking;
    public final FontRequestSpec request;

    public LoadRequest(LoadCallback loadCallback, boolean blocking, FontRequestSpec fontRequestSpec) {
        this.callback = loadCallback;
        this.blocking = blocking;
        this.request = fontRequestSpec;
    }
}
