package unnamed;

/**
 * A step of a bloom transition: kind 0 cleans it up, kind 2 (the end of the bloom animation)
 * cleans up once the bloom has played.
 */
public final class PhaseRunnable implements Runnable {
    public final BloomTransitionController controller;
    public final int kind;

    public PhaseRunnable(BloomTransitionController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2 && !"BLOOM".equals(controller.phase)) {
            return;
        }
        controller.cleanup();
    }
}
