package unnamed;

/** The custom-tabs session's side of a client's callback: the events it gets go on to callback. */
public final class CustomTabsCallbackBridge {
    public final CustomTabsCallback callback;

    public CustomTabsCallbackBridge(CustomTabsCallback callback) {
        this.callback = callback;
    }
}
