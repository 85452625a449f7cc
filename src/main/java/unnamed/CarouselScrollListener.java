package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the featured carousel (kind 4): while it moves, items are scaled by their distance from
 * the center and the centered theme's details are shown; once it stops, the carousel settles and
 * the visible previews load.
 */
public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final FeaturedThemesPanel panel;

    public CarouselScrollListener(int kind, FeaturedThemesPanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (panel.detached || panel.binding == null) {
            return;
        }
        FeaturedThemesPanel.updateCarouselScale(panel);
        panel.syncSelection(false, true, true);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || panel.detached || panel.binding == null) {
            return;
        }
        panel.syncSelection(true, true, true);
        FeaturedThemesPanel.scheduleCarouselSettle(panel);
        panel.loadVisiblePreviews();
    }
}
