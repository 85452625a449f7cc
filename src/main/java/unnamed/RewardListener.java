package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

/**
 * Reward callback. Skip and dismiss return UnitValue.INSTANCE by default.
 */
public interface RewardListener {

    UnitValue onUserEarnedReward(RewardItem p0, ResumeHandle ep);

    default Object onSkip(final ResumeHandle ep) {
        return UnitValue.INSTANCE;
    }

    default Object onDismiss(final ResumeHandle ep) {
        return UnitValue.INSTANCE;
    }
}
