package unnamed;

public interface ResultCallback4 {
    // ConfigFlag handles it.
    default void onResult(IdLabelPair idLabelPair) {
    }

    /** A visitor of listener entries (ListenerNotifier) is handed each entry. */
    default void onResult(ListenerEntry entry) {
    }
}
