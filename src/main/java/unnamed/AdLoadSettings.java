package unnamed;

import java.util.LinkedHashMap;

/** Settings of rewarded ads: whether they are on, the reward and abandon caps, and the scenes. */
public final class AdLoadSettings {
    public final boolean enabled;
    public final int rewardCountLimit;
    public final int abandonCountLimit;
    public final LinkedHashMap<String, GridLayoutState> scenes;

    public AdLoadSettings(boolean enabled, int rewardCountLimit, int abandonCountLimit, LinkedHashMap<String, GridLayoutState> scenes) {
        this.enabled = enabled;
        this.rewardCountLimit = rewardCountLimit;
        this.abandonCountLimit = abandonCountLimit;
        this.scenes = scenes;
    }
}
