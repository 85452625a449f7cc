package unnamed;

/** Runs once the folder's preview strip has slid out (kind 1): the folder then finishes opening. */
public final class FolderPreviewListener implements Runnable {
    public final FolderModule folder;
    public final int kind;

    public FolderPreviewListener(FolderModule folder, int kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void run() {
        folder.completeOpen();
    }
}
