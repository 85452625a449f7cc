package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

/**
 * Reward callback. Skip and dismiss return UnitSingleton.INSTANCE by default.
 */
public interface RewardListener {

    UnitSingleton onUserEarnedReward(RewardItem p0, Continuation ep);

    default Object onSkip(final Continuation ep) {
        return UnitSingleton.INSTANCE;
    }

    default Object onDismiss(final Continuation ep) {
        return UnitSingleton.INSTANCE;
    }
}
