package unnamed;

/**
 * A tile provider that watches a data source while a host is attached.
 */
public interface ProviderLifecycle {
    void startListening();

    void onDetach();
}
