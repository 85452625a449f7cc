/*
 * Receives the events of one shown rewarded ad. Dismissals and show failures are not handled on
 * the calling thread: each is wrapped in a task and posted to the owner's Handler. Paid events log
 * revenue at once, tagged with the rewarded feature's id and the placement's tag and label.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdEventHandler implements RewardedAdEventCallback {

    /**
     * Supplies the Handler that events are posted to, and the access whose feature names the
     * scene.
     */
    public final RewardedAccessManager owner;

    public final RewardedAd rewardedAd;

    public final AtomicBoolean earnedFlag;

    public final TaggedValue2 placement;

    public final ResponseInfo responseInfo;

    public RewardedAdEventHandler(
            RewardedAccessManager owner,
            RewardedAd rewardedAd,
            AtomicBoolean earnedFlag,
            TaggedValue2 placement,
            ResponseInfo responseInfo) {
        this.owner = owner;
        this.rewardedAd = rewardedAd;
        this.earnedFlag = earnedFlag;
        this.placement = placement;
        this.responseInfo = responseInfo;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.handler.post(new ActionTask3(20, this));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        // The error travels with the task to the owner's handler thread.
        this.owner.handler.post(new ShowErrorTask(this, error));
    }

    @Override
    public final void onAdPaid(AdValue adValue) {
        // The feature's id names the rewarded scene.
        String str = ((RewardedFeature) this.owner.access.feature).id;
        TaggedValue2 adPlacement = this.placement;
        // A null placement logs empty strings for the tag and the label, so the revenue is still
        // recorded.
        GridUtils.logRevenueEvent(
                "rewarded",
                "pro_feature_reward",
                str,
                adPlacement == null ? "" : adPlacement.tag,
                adPlacement != null ? adPlacement.label : "",
                adValue,
                this.responseInfo);
    }
}
