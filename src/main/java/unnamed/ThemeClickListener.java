package unnamed;

import android.view.View;

/**
 * A tap on a featured theme's card: the carousel scrolls the card to its centre, where the panel
 * selects it. Mode 0 is a card whose preview is still loading, so the previews are asked for too.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final FeaturedSetupViewHolder holder;
    public final FeaturedTheme theme;
    public final int mode;

    public ThemeClickListener(FeaturedSetupViewHolder holder, FeaturedTheme theme, int mode) {
        this.holder = holder;
        this.theme = theme;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        FeaturedThemesPanel panel = holder.panel;
        int index = panel.indexOfTheme(theme.themeId);
        if (index != -1 && panel.carouselLayoutManager != null) {
            CarouselSmoothScroller scroller = new CarouselSmoothScroller(view.getContext());
            scroller.setTargetPosition(index);
            panel.carouselLayoutManager.startSmoothScroll(scroller);
        }
        if (mode == 0) {
            panel.loadVisiblePreviews();
        }
    }
}
