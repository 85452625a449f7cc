package unnamed;

public final class IndexedRunnable implements Runnable {

    public final int index;
    public final FolderModule target;

    public IndexedRunnable(final FolderModule target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            default:
                target.finishClose();
                break;
            case 0:
                target.finishClose();
                break;
        }
    }
}
