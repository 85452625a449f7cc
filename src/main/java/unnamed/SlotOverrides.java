package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-feature rewarded ad slot overrides (SlotPolicy by feature key). Nothing in this version
 * fills them, so they stay disabled and empty and RewardedAccessManager uses the default policy.
 */
public final class SlotOverrides {
    public boolean enabled;
    public final Map byFeature = new HashMap();
}
