/*
 * Forwards the ads SDK's earned-reward callback and its RewardItem to a static method on ev0. The
 * owner must be an ev0 instance, or the cast throws.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public final class EarnedRewardListener implements RewardCallback, OnUserEarnedRewardListener {
    public final Object owner;

    public EarnedRewardListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        dramerex.ev0.a((dramerex.ev0) this.owner, rewardItem);
    }
}
