package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

/**
 * Reward callback. Skip and dismiss return UnitValue.INSTANCE by default.
 */
public interface RewardListener {

    UnitValue onUserEarnedReward(RewardItem p0, Continuation ep);

    default Object onSkip(final Continuation ep) {
        return UnitValue.INSTANCE;
    }

    default Object onDismiss(final Continuation ep) {
        return UnitValue.INSTANCE;
    }
}
