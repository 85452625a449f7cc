package unnamed;

/**
 * Told of a transition's steps: started (onOpen), ended (onEvent), cancelled (onError), paused
 * (onClose) and resumed (onRelease).
 */
public interface StateListener5 {
    void onOpen(StateEvent event);

    void onEvent(StateEvent event);

    void onError(StateEvent event);

    void onClose();

    void onRelease();
}
