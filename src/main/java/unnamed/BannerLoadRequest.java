package unnamed;

import java.util.List;

/** One banner load of the settings screen: which slot of which list, for which request. */
public final class BannerLoadRequest {
    public Object loader;
    public Object adView;
    public Object adSize;
    public Object slot;
    public Object slots;
    public int requestId;
    public int slotIndex;
    public int loadKey;
    public boolean forced;

    public BannerLoadRequest(Object loader, Object adView, int requestId, Object slot, List slots, int slotIndex, int loadKey, boolean forced, Object adSize) {
        this.loader = loader;
        this.adView = adView;
        this.requestId = requestId;
        this.slot = slot;
        this.slots = slots;
        this.slotIndex = slotIndex;
        this.loadKey = loadKey;
        this.forced = forced;
        this.adSize = adSize;
    }
}
