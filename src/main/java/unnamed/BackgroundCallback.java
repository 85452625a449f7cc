package unnamed;

/** An app instance's background-state listener entry (AppInstance.listeners): the instance it serves. */
public final class BackgroundCallback {
    public final AppInstance app;

    public BackgroundCallback(AppInstance app) {
        this.app = app;
    }
}
