package unnamed;

/**
 * Main-thread step of a LargeFolderIcon badge load (FolderRenderCallback computes the total):
 * kind 0 shows the total only while token is still the folder's revision; an older load's
 * total is dropped.
 */
public final class FolderRenderFallback extends SwipeDragCallback {
    public final LargeFolderIcon folder;
    public final int token;
    public final int kind;

    public FolderRenderFallback(LargeFolderIcon folder, int token, int kind) {
        super(0);
        this.folder = folder;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void setState(Object total) {
        if (token != folder.revision || total == null) {
            return;
        }
        folder.setCount((Integer) total);
    }
}
