package unnamed;

/** One slot of the featured carousel: view type 1 shows a theme, 2 the ad slot (no theme). */
public final class CarouselEntry {
    public final int viewType;
    public final FeaturedTheme theme;

    public CarouselEntry(int viewType, FeaturedTheme theme) {
        this.viewType = viewType;
        this.theme = theme;
    }
}
