package unnamed;

/** Clears a StatusController's status when run (kind 0). */
public final class ClearStatusTask implements Runnable {
    public final StatusController controller;
    public final int kind;

    public ClearStatusTask(StatusController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.clear();
    }
}
