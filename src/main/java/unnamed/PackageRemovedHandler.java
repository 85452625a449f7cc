package unnamed;

/** The app drawer's result of a folder/package change: handle() refreshes the panel (delegate) on the main thread, failed tells it to show the notice. */
public final class PackageRemovedHandler {
    public final Object delegate;
    public boolean failed;

    public PackageRemovedHandler(Object delegate, boolean failed) {
        this.delegate = delegate;
        this.failed = failed;
    }

    public final void handle() {
        ThreadUtils.runOnMain(new ObfuscatedTaskRunner(15, this));
    }
}
