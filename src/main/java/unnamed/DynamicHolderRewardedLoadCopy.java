// DynamicHolder's AdLoadCallback pair onAdFailedToLoad/onAdLoaded, moved out of it: another version's rewarded-ad load callback (posts DialogButtonListener(DynamicHolder, LoadAdError), a form this version lacks, and DeferredTask kind 7, moved out as DeferredTaskKind7). No DynamicHolder is handed to any ad load (RewardedAd.load gets RewardedAdLoadHandler 13 and HoloGridController 9; `grep -rn "new DynamicHolder(" src` builds none with a RewardedAccessManager), so it stays out of the build (left-out.txt); AdLoadCallback's default methods stand in the implements list as before.
package unnamed;

final class DynamicHolderRewardedLoadCopy {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        ((RewardedAccessManager)this.secondary).handler.post(new DialogButtonListener(this, loadAdError));
    }

    @Override
    public final void onAdLoaded(Object object) {
        RewardedAd ad = (RewardedAd)object;
        ((RewardedAccessManager)this.secondary).handler.post(new DeferredTask(7, this, ad));
    }

}
