package unnamed;

/**
 * What the rewarded-access dialog of one feature shows: the feature it unlocks, the factory that
 * builds its dialog, and the string ids of its ready prompt, success title and message, and the
 * message shown when the ad ended without a reward.
 */
public final class RewardDialogConfig {
    public final Object feature;
    public final Object dialogFactory;
    public final int messageRes;
    public final int rewardTitleRes;
    public final int rewardMessageRes;
    public final int noRewardMessageRes;

    public RewardDialogConfig(Object feature, Object dialogFactory, int messageRes, int rewardTitleRes, int rewardMessageRes, int noRewardMessageRes) {
        this.feature = feature;
        this.dialogFactory = dialogFactory;
        this.messageRes = messageRes;
        this.rewardTitleRes = rewardTitleRes;
        this.rewardMessageRes = rewardMessageRes;
        this.noRewardMessageRes = noRewardMessageRes;
    }
}
