package unnamed;

/**
 * A timed step of a bloom transition, tied to the transition it was made for: kind 2 is the wait
 * for the page to be ready, which swaps when it runs out while that transition still waits.
 */
public final class PhaseTask implements Runnable {
    public final BloomTransitionController controller;
    public final long generation;
    public final int kind;

    public PhaseTask(BloomTransitionController controller, long generation, int kind) {
        this.controller = controller;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2 && controller.isCurrent(generation, "WAIT_READY")) {
            controller.swap();
        }
    }
}
