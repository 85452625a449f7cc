package unnamed;

/**
 * Posted to the main thread when a cloud classification load ends: it records on the card
 * whether the scan finished and reschedules the card's monitor from that state. A card that was
 * torn down, or that has since begun a newer run (another generation), is left alone.
 */
public final class LoadStateRunnable implements Runnable {
    public final CloudCategoryCard card;
    public final int generation;
    public final boolean finished;
    public final int kind;

    public LoadStateRunnable(CloudCategoryCard card, int generation, boolean finished, int kind) {
        this.card = card;
        this.generation = generation;
        this.finished = finished;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CloudCategoryCard card = this.card;
        if (card.destroyed || card.generation != generation) {
            return;
        }
        card.scanFinished = finished;
        card.scheduleMonitor();
    }
}
