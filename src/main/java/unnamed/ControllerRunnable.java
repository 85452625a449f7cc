package unnamed;

/**
 * Deferred controller work, by kind. Kind 15: ViewController2's debounced reload after a reset,
 * which starts a load unless one is done, queued or running.
 */
public final class ControllerRunnable implements Runnable {
    public final int kind;
    public final Object controller;

    public ControllerRunnable(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15:
                ((ViewController2) controller).maybeLoad();
                return;
            default:
                return;
        }
    }
}
