package unnamed;

/**
 * Posted to the main thread when a cloud classification pass ends with a failed request: the
 * card of that run (generation) records the failure outcome as its phase and reschedules its
 * monitor, which reveals at once when the outcome is "offline" (code 4).
 */
public final class CategoryFailureTask implements Runnable {
    public final CloudCategoryCard card;
    public final int generation;
    public final Logger2 outcome;
    public final int kind;

    public CategoryFailureTask(CloudCategoryCard card, int generation, Logger2 outcome, int kind) {
        this.card = card;
        this.generation = generation;
        this.outcome = outcome;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (card.destroyed || card.generation != generation) {
            return;
        }
        card.phase = outcome;
        card.scheduleMonitor();
    }
}
