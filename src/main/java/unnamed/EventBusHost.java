package unnamed;

/**
 * A screen controller that relays request-code events through its event bus: it sends, posts and
 * dispatches them, registers listeners per code, and receives them itself.
 */
public interface EventBusHost {
    void sendEvent(int requestCode);

    void postEvent(int requestCode, Object payload);

    void dispatchEvent(int requestCode, Object payload);

    void onEvent(int requestCode, Object payload);

    void register(int requestCode, Listener2 listener);

    void unregister(int requestCode, Listener2 listener);
}
