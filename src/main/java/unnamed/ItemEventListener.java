package unnamed;

/**
 * Receives launcher events and item events; a listener overrides the kind it handles.
 */
public interface ItemEventListener {
    default void onEvent(LauncherEvent event) {
    }

    default void onEvent(IdLabelPair item) {
    }
}
