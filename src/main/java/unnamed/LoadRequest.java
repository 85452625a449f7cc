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

    /** The image loaders' form (ResourceDecoder2.decode): the source's key and its fetcher. */
    public final DigestKey sourceKey;
    public final DataFetcher fetcher;

    /** The flag-store lookup's form (LazyCacheProvider.getOrCreate): its key, computed once from the context by keyFunction. */
    public volatile String key;
    public java.util.function.Function keyFunction;

    public LoadRequest(LoadCallback loadCallback, boolean blocking, FontRequest fontRequestSpec) {
        this.callback = loadCallback;
        this.blocking = blocking;
        this.request = fontRequestSpec;
        this.sourceKey = null;
        this.fetcher = null;
    }

    public LoadRequest(DigestKey sourceKey, DataFetcher fetcher) {
        this.callback = null;
        this.blocking = false;
        this.request = null;
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
