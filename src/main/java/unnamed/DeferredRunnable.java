package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int mode;
    public final SearchView owner;

    public DeferredRunnable(SearchView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 refreshes the owner's controller; any other mode calls refreshState on the owner.
        switch (mode) {
            case 0:
                this.owner.controller.refresh();
                break;

            default:
                this.owner.refreshState();
                break;
        }
    }
}
