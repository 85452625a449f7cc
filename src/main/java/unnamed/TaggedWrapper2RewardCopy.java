// TaggedWrapper2.onUserEarnedReward(RewardItem) (kind 27), moved out of it with the `OnUserEarnedRewardListener` implements entry (line then: `public final class TaggedWrapper2 implements Transition, androidx.core.view.OnApplyWindowInsetsListener, SetConsumer, ResultCallback3, ResultsCallback, LoadCallback, Callback2, ValueConverter, ClipContentInfo, Action, IconDaoBase, OnUserEarnedRewardListener,`): RewardedAccessController's reward-earned listener (marks the controller dismissed and logs the reward; reads RewardedAccessController.host.effect). Kind 27 is built only by RewardedAccessController:399 (`grep -rn "new TaggedWrapper2(27" src`), and nothing constructs a RewardedAccessController (left out whole), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedWrapper2RewardCopy {

    @Override
    public void onUserEarnedReward(RewardItem item) {
        ((RewardedAccessController) this.target).dismissed = true;
        // The controller is marked dismissed before the reward type and amount are logged.
        LauncherUtils5.logEvent("dna_pro_gate", LauncherUtils5.makeParam("reward_earned", "action"), LauncherUtils5.makeParam(((ThemeApplyResult) ((RewardedAccessController) this.target).host.effect).themeId, "feature"), LauncherUtils5.makeParam(item.getType(), "reward_type"), LauncherUtils5.makeParam(item.getAmount(), "reward_amount"));
    }
}
