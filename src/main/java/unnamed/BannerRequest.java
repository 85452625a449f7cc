package unnamed;

/** One banner load of a placement: the manager, the view, the slot and the request id. */
public final class BannerRequest {
    public Object manager;
    public Object adView;
    public Object placement;
    public Object slot;
    public Object config;
    public int requestId;

    public BannerRequest(Object manager, Object adView, int requestId, Object slot, Object placement, Object config) {
        this.manager = manager;
        this.adView = adView;
        this.requestId = requestId;
        this.slot = slot;
        this.placement = placement;
        this.config = config;
    }
}
