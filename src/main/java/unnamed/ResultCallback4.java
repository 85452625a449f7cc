package unnamed;

public interface ResultCallback4 {
    // ConfigFlag handles it; ListenerNotifier (a visitor of listener entries) has no such result.
    default void onResult(IdLabelPair idLabelPair) {
    }
}
