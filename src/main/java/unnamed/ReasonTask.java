package unnamed;

/**
 * Reposts a ViewController2 call to the main thread with its reason: kind 0 populateEntries,
 * every other kind reset.
 */
public final class ReasonTask implements Runnable {
    public final ViewController2 controller;
    public final String reason;
    public final int kind;

    public ReasonTask(ViewController2 controller, String reason, int kind) {
        this.controller = controller;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            controller.populateEntries(reason);
        } else {
            controller.reset(reason);
        }
    }
}
