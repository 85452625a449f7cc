package unnamed;

/**
 * What a rewarded-access flow unlocks and says: the feature key, the presenter that shows the
 * offer dialog and applies the reward (a RewardPresenter), and the string resources for the
 * "reward ready" message, the success title and message, and the message shown when the ad ended
 * without a reward.
 */
public final class RewardConfig {
    public final RewardKey key;
    public final Object presenter;
    public final int readyMessage;
    public final int successTitle;
    public final int successMessage;
    public final int noRewardMessage;

    public RewardConfig(RewardKey key, Object presenter, int readyMessage, int successTitle,
                        int successMessage, int noRewardMessage) {
        this.key = key;
        this.presenter = presenter;
        this.readyMessage = readyMessage;
        this.successTitle = successTitle;
        this.successMessage = successMessage;
        this.noRewardMessage = noRewardMessage;
    }
}
