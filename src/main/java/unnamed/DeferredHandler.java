package unnamed;

/** Told once the deferred value's provider is available. */
public interface DeferredHandler {
    void onAvailable(ValueProvider provider);
}
