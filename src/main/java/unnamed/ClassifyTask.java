package unnamed;

/**
 * Runs when the classification of a card's apps has ended: the card counts the apps that got a
 * category, redraws its summary and schedules the reveal.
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
        if (card.destroyed) {
            return;
        }
        card.scanFinished = true;
        card.categorizedCount = Math.max(card.categorizedCount, Math.max(0, this.count));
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
