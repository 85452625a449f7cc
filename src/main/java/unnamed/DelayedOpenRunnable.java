package unnamed;

/**
 * Opens a large folder a moment after a search jump reached its page, as a tap on it would, unless
 * a newer jump (a later request id) has started since or the folder is no longer shown.
 */
public final class DelayedOpenRunnable implements Runnable {
    public final int requestId;
    public final ComponentContext launcher;
    public final LargeFolderIcon folder;
    public final long identifier;
    public final String label;

    public DelayedOpenRunnable(int requestId, ComponentContext launcher, LargeFolderIcon folder, long identifier, String label) {
        this.requestId = requestId;
        this.launcher = launcher;
        this.folder = folder;
        this.identifier = identifier;
        this.label = label;
    }

    @Override
    public final void run() {
        if (ContextUtilsKt.requestCounter != requestId || launcher == null) {
            return;
        }
        if (folder.isAttachedToWindow() && folder.isShown()) {
            folder.performClick();
        }
    }
}
