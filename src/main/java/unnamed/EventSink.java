package unnamed;

/**
 * Takes a listener that an event goes to and hands it on (MultiTaskAction chains two sinks). A
 * sink with nothing to hand on keeps the empty body.
 */
public interface EventSink {
    default void forwardEvent(OnPreferenceActionListener listener) {
    }
}
