package unnamed;

/**
 * Receives the result of one entry request of a layout. Only the answer to the latest request
 * (its token equals the layout's generation) refreshes the layout; older answers are dropped.
 */
public final class EntryResultCallback {
    public final LauncherLayout layout;
    public final int token;
    public final long entryId;
    public final int kind;
    public EntryResult result;

    public EntryResultCallback(LauncherLayout layout, int token, long entryId, int kind) {
        this.layout = layout;
        this.token = token;
        this.entryId = entryId;
        this.kind = kind;
    }

    public final void accept(EntryResult result) {
        this.result = result;
        LauncherLayout layout = this.layout;
        layout.sequence--;
        if (!layout.destroyed4 && this.token == layout.generation) {
            layout.refreshIfChanged();
        }
    }
}
