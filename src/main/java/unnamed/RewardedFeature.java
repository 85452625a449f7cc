package unnamed;

/**
 * A feature that watching a rewarded ad unlocks for a while. Its id names it in the remote
 * config and in the stored counters; enabledByDefault applies while the config has no entry.
 */
public final class RewardedFeature {
    public final String id;
    public final boolean enabledByDefault;

    public RewardedFeature(String id, boolean enabledByDefault) {
        this.id = id;
        this.enabledByDefault = enabledByDefault;
    }

    @Override
    public String toString() {
        return id;
    }
}
