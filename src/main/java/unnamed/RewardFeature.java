package unnamed;

/**
 * Stand-in for a feature that watching a rewarded ad unlocks (the ad service is not rebuilt): its
 * name, its kind (1 is rewarded) and the reward configuration the flow reads.
 */
public final class RewardFeature {
    public final String name;
    public final int kind;
    public final TaskSpec rewardConfig;

    public RewardFeature(String name, int kind, TaskSpec rewardConfig) {
        this.name = name;
        this.kind = kind;
        this.rewardConfig = rewardConfig;
    }

    public String name() {
        return name;
    }
}
