/*
 * Receives rewarded-ad events for one ad. Dismissal and show-failure are posted as tasks to the
 * owning controller's handler, so their handling runs on that handler's thread. Paid events are
 * reported at once, tagged with the current theme id and the gate's ad unit and key.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedCallback implements RewardedAdEventCallback {
    public final RewardedAd rewardedAd;
    public final RewardedAccessController owner;
    public final AtomicBoolean shownFlag;
    public final FeatureInfo featureInfo;
    public final ResponseInfo responseInfo;

    public RewardedCallback(RewardedAccessController rewardedAccessController, RewardedAd rewardedAd, AtomicBoolean atomicBoolean, FeatureInfo gateInfo, ResponseInfo responseInfo) {
        this.owner = rewardedAccessController;
        this.rewardedAd = rewardedAd;
        this.shownFlag = atomicBoolean;
        this.featureInfo = gateInfo;
        this.responseInfo = responseInfo;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.handler.post(new TaskRunnable12(26, this));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
        this.owner.handler.post(new ShowFailedTask(this, fullScreenContentError));
    }

    @Override
    public final void onAdPaid(AdValue adValue) {
        FeatureInfo gateInfo;
        // With no FeatureInfo, empty strings are passed for both ad unit id and key. The inline
        // assignment lets both arguments share one null check. host.effect must be a
        // ThemeApplyResult or the cast throws.
        AppUtils2.reportAdRevenue("rewarded", "pro_feature_reward", ((ThemeApplyResult) this.owner.host.effect).themeId, (gateInfo = this.featureInfo) == null ? "" : gateInfo.adUnitId, gateInfo != null ? gateInfo.key : "", adValue, this.responseInfo);
    }
}
