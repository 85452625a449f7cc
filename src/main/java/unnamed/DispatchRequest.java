package unnamed;

/**
 * A cached icon result waiting to be delivered: the check task that created it, the icon key and
 * load timestamp, the callback to answer and the request id. The cached resource it is handed to
 * delivers the result to callback; isCurrent tells whether the loader still wants it.
 */
public final class DispatchRequest {
    public final CheckAndDispatchTask source;
    public final String key;
    public final long timestamp;
    public final AppsResult callback;
    public final int requestId;

    public DispatchRequest(CheckAndDispatchTask source, String key, long timestamp, AppsResult callback, int requestId) {
        this.source = source;
        this.key = key;
        this.timestamp = timestamp;
        this.callback = callback;
        this.requestId = requestId;
    }

    /** True while the loader still treats this key and timestamp as the latest request. */
    public boolean isCurrent() {
        return source.store.isCurrent(timestamp, key);
    }
}
