package unnamed;

/** Takes app events that DeferredTask 26 hands over on the main thread. */
public interface EventReceiver {
    void handle(AppEvent event);
}
