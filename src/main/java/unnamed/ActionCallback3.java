package unnamed;

/**
 * The command line's fallback for a job that cannot go on. Kind 0 runs when the terminal is not
 * bound or the session is gone; kind 4 when the hidden-apps check gives no go-ahead.
 */
public final class ActionCallback3 implements Runnable {
    public final CliController controller;
    public final int kind;

    public ActionCallback3(CliController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 4) {
            this.controller.postMessage(6, "cli_cancelled");
        } else {
            this.controller.reportUnavailable();
        }
    }
}
