package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote settings of one ad placement: whether it is on, its type, its timings in minutes
 * (-1 when unset), the media aspect ratio of native ads, its ad units and, for banners, the
 * collapsible banner settings. Some timings are read under older names as well.
 */
public final class PlacementConfig {
    public final boolean enabled;
    public final String type;
    public final int cacheTtlMinutes;
    public final String mediaAspectRatio;
    public final int sceneEnterCooldownMinutes;
    public final int noFillCooldownMinutes;
    public final int showCooldownMinutes;
    public final List adUnits;
    public final BannerSettings banner;

    public PlacementConfig(boolean enabled, String type, int cacheTtlMinutes, String mediaAspectRatio, int sceneEnterCooldownMinutes, int noFillCooldownMinutes, int showCooldownMinutes, ArrayList adUnits, BannerSettings collapsible) {
        this.enabled = enabled;
        this.type = type;
        this.cacheTtlMinutes = cacheTtlMinutes;
        this.mediaAspectRatio = mediaAspectRatio;
        this.sceneEnterCooldownMinutes = sceneEnterCooldownMinutes;
        this.noFillCooldownMinutes = noFillCooldownMinutes;
        this.showCooldownMinutes = showCooldownMinutes;
        this.adUnits = adUnits;
        this.banner = collapsible;
    }
}
