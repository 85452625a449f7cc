package unnamed;

/**
 * One entry of the featured themes carousel: its view type (2 is the ad slot) and its data, the
 * theme for a theme entry.
 */
public final class CarouselItem {
    public final int type;
    public final Object data;

    public CarouselItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
