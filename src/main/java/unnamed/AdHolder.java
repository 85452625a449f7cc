package unnamed;

/**
 * One page-management banner request: the page it is for (a ClassicHomeView), the ad view the
 * page had when the request started, the ad owner (placement keys) and the banner's container.
 * UiTaskRunner kind 20 shows the loaded banner only if the page still holds that ad view.
 */
public final class AdHolder {
    public final Object page;
    public final Object adView;
    public final Object owner;
    public final Object container;

    public AdHolder(Object page, Object adView, Object owner, Object container) {
        this.page = page;
        this.adView = adView;
        this.owner = owner;
        this.container = container;
    }
}
