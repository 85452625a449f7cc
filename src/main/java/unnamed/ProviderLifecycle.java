package unnamed;

/**
 * A tile provider that watches a data source while a host is attached.
 */
public interface ProviderLifecycle {
    void startListening();

    void onDetach();

    /** The loaded data arrives here; failed says the load went wrong. */
    void setEvents(java.util.ArrayList events, boolean failed);

    void setAgendaSummary(CharSequence summary);

    android.content.Context getContext();
}
