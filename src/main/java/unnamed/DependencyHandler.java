package unnamed;

/**
 * Told when a deferred dependency becomes available, with the handle to its provider.
 */
public interface DependencyHandler {
    void onAvailable(ProviderHandle handle);
}
