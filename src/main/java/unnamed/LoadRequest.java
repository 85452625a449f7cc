package unnamed;

import androidx.core.provider.FontRequest;

public final class LoadRequest {
    /**
     * The only mutable field; volatile so a write on one thread is seen by readers on others.
     */
    public volatile String fallbackName = null;
    public final LoadCallback callback;
    public final boolean blocking;
    public final FontRequest request;

    public LoadRequest(LoadCallback loadCallback, boolean blocking, FontRequest fontRequestSpec) {
        this.callback = loadCallback;
        this.blocking = blocking;
        this.request = fontRequestSpec;
    }
}
