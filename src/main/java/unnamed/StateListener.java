package unnamed;

/**
 * Listed as an interface by TransportHost and SwitchingCallback (no class extends it), so it is
 * one; neither of them has these hooks, which do nothing unless overridden.
 */
public interface StateListener {
    default void onAttach(EventSource eventSource) {
    }

    default void onDetach(EventSource eventSource) {
    }
}
