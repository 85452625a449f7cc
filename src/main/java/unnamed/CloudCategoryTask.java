package unnamed;

import android.view.View;

/**
 * The cloud category card's timed steps. Kind 1 advances the progress bar, kind 2 reveals the
 * result once the scan has finished or timed out, kind 3 starts a run once the card is laid out.
 */
public final class CloudCategoryTask implements Runnable {
    public final CloudCategoryCard card;
    public final int kind;

    public CloudCategoryTask(CloudCategoryCard card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void run() {
        CloudCategoryCard card = this.card;
        if (card.destroyed) {
            return;
        }
        switch (this.kind) {
            case 1:
                card.updateProgress();
                return;
            case 2:
                reveal(card);
                return;
            default:
                card.beginRun();
                card.requestAd(card.appCount);
                card.tryShowAd();
                return;
        }
    }

    public static void reveal(CloudCategoryCard card) {
        card.pendingReveal = false;
        card.resultReady = true;
        card.handler.removeCallbacks(card.progressTask);
        if (card.scanProgressView != null) {
            card.scanProgressView.setProgress(1.0f);
        }
        if (card.spinnerView != null) {
            StatusIndicatorView.setAnimationActive(card.spinnerView, false, card.getPalette(card.spinnerView.getContext()));
        }
        if (card.appGridView != null) {
            card.appGridView.setVisibility(View.GONE);
        }
        if (card.resultsLayout != null) {
            card.resultsLayout.setVisibility(View.VISIBLE);
        }
        if (card.buttonRow != null) {
            card.buttonRow.setVisibility(View.VISIBLE);
        }
        card.setFooterVisible(true);
        card.updateSummary();
        card.renderCategoryCounts();
    }
}
