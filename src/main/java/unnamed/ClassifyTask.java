package unnamed;

/**
 * The 20 s limit on a card's classification run (count is the run's generation, as beginRun
 * returned it): if that run is still current, it ends, the summary is redrawn and the reveal
 * scheduled.
 */
public final class ClassifyTask implements Runnable {
    public final CloudCategoryCard card;
    public final int count;
    public final int kind;

    public ClassifyTask(CloudCategoryCard card, int count, int kind) {
        this.card = card;
        this.count = count;
        this.kind = kind;
    }

    public void invoke() {
        CloudCategoryCard card = this.card;
        if (card.destroyed || card.generation != this.count) {
            return;
        }
        card.scanFinished = true;
        card.updateSummary();
        card.renderCategoryCounts();
        card.pendingReveal = true;
        card.scheduleMonitor();
    }

    @Override
    public void run() {
        invoke();
    }
}
