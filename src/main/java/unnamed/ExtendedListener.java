package unnamed;

/**
 * A BaseListener that is also the touch gate's entry (TaskDispatcher.evaluateGate): an upward
 * swipe may pass when the list rests at its bottom, a downward one when it rests at its top.
 */
public interface ExtendedListener extends BaseListener, GateEntry {
    @Override
    default boolean isVisible() {
        return isScrolledToBottom();
    }

    @Override
    default boolean isActive() {
        return isScrolledToTop();
    }
}
