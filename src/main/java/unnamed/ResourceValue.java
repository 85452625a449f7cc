package unnamed;

/**
 * A held resource with its cache key, as the active-resources map (TaggedHolder.activate/release)
 * tracks it. valid says whether the resource may go back to the memory cache; the listener is
 * told when a released reference hands its resource back.
 */
public final class ResourceValue {
    public final ValueHolder resource;
    public final boolean valid;
    public final boolean recyclable;
    public final CacheKey2 key;
    public final Listener listener;

    public ResourceValue(ValueHolder resource, boolean valid, boolean recyclable, CacheKey2 key, Listener listener) {
        AppUtils5.checkNotNullMessage(resource, "Argument must not be null");
        this.resource = resource;
        this.valid = valid;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }

    /** Receives a resource that an active reference released. */
    public interface Listener {
        void onResourceReleased(CacheKey2 key, ResourceValue resource);
    }
}
