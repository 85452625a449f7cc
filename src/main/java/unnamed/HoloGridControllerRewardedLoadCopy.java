// HoloGridController's AdLoadCallback pair onAdFailedToLoad/onAdLoaded (kind 9), moved out of it: RewardedAccessController's rewarded-ad load callback (casts holder to RewardedAccessController and posts AdFailureDispatch/AdLoadedDispatch). Kind 9 is built only by RewardedAccessController:212 (`grep -rn "new HoloGridController(" src` and .kt: kinds 3, 5, 8, 15, 16, 25, 50 and the grid forms elsewhere; none is handed to an ad load), and nothing constructs a RewardedAccessController (another version's rewarded pro gate, left out whole; the live one is RewardedAccessManager), so it stays out of the build (left-out.txt); AdLoadCallback's default methods keep the implements entry valid.
package unnamed;

final class HoloGridControllerRewardedLoadCopy {
    /**
     * Failure handling is posted to the controller's handler, not run on the ad SDK's callback
     * thread.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ((RewardedAccessController) holder).handler.post(new AdFailureDispatch(this, loadAdError));
    }

    @Override
    public void onAdLoaded(Object obj) {
        RewardedAd rewardedAd = (RewardedAd) obj;
        ((RewardedAccessController) holder).handler.post(new AdLoadedDispatch(0, this, rewardedAd));
    }
}
