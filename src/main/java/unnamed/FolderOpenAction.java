package unnamed;

/** Opens the folder a drop made on the Metro screen: the one created (createdId[0]) or the target. */
public final class FolderOpenAction implements Runnable {
    public final MetroScreen screen;
    public final long targetId;
    public final long[] createdId;

    public FolderOpenAction(MetroScreen screen, long targetId, long[] createdId) {
        this.screen = screen;
        this.targetId = targetId;
        this.createdId = createdId;
    }

    @Override
    public void run() {
        long id = createdId[0] != 0L ? createdId[0] : targetId;
        screen.openFolder(id, true);
    }
}
