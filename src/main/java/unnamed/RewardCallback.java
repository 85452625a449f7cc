package unnamed;

/**
 * Told the outcome of a rewarded-access request (MultiTypeHelper.requestRewardedAccess); the
 * reward itself arrives through OnUserEarnedRewardListener on the implementations.
 */
public interface RewardCallback extends StateCallbacks {
}
