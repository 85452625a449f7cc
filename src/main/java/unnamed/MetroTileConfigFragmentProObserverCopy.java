// The metro settings' rewarded pro-access observer, moved out: MetroTileConfigFragment.observeSettingsChanges() (observes the rewarded/paywall tags through RewardRequest.observeTags with RequestAction(1) and SettingsCallback(17, this), names this version lacks) and the bodies of MultiTypeHolder3.onStart()/onDismiss() (the dialog's reward-earned step applying the pending carousel/switch changes, and its upgrade step; they read ContextUtilsKt.initContext, ResourceIds.PENDING_SWITCH, MetroTileConfigFragment.applyCarouselEnabled/applyPendingSwitch/settingsPage, which this version lacks). Nothing calls observeSettingsChanges (`grep -rn "observeSettingsChanges" src` (.java/.kt): only its declaration) and no `new MultiTypeHolder3(` passes a MetroTileConfigFragment (kinds 2, 11, 12, 14, 15, 23, 25, 27 over other targets), so they stay out of the build (left-out.txt); MultiTypeHolder3's onStart/onDismiss are left empty. No grant ran here with the ads stand-in either.
final class MetroTileConfigFragmentProObserverCopy {
    // MetroTileConfigFragment:
    public final void observeSettingsChanges() {
        Context context = ((FragmentHost) host).getContext2();
        // Observation is registered only for an Activity context; otherwise nothing is observed.
        if (context instanceof Activity) {
            RewardRequest request = RewardRequest.fromActivity((Activity) context).withRunnable(new RequestAction(1));
            SettingsCallback callback = new SettingsCallback(17, this);
            presenter.owner.requests.observeTags(request, callback);
        }
    }

    // MultiTypeHolder3:
    /**
     * Each pending flag is cleared before its change is applied, so each change runs once per flag
     * set.
     */
    @Override
    public void onStart() {
        ContextUtilsKt.initContext();
        MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
        if (metroTileConfigFragment.suppressGroupingListener) {
            metroTileConfigFragment.suppressGroupingListener = false;
            MetroSettings settings = MetroTileConfigFragment.getSettings();
            Boolean bool = Boolean.TRUE;
            settings.carouselEnabled.setValue(bool);
            metroTileConfigFragment.applyCarouselEnabled(settings.carouselEnabled.value);
        }
        metroTileConfigFragment.updateCarouselItem();
        metroTileConfigFragment.updateActionCenterItem();
        if (metroTileConfigFragment.suppressSwitchListener) {
            metroTileConfigFragment.suppressSwitchListener = false;
            metroTileConfigFragment.applyPendingSwitch(ResourceIds.PENDING_SWITCH);
        }
    }

    // MultiTypeHolder3:
    /**
     * Clears the pending flags like onHide, then opens the upgrade page.
     */
    @Override
    public void onDismiss() {
        MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
        metroTileConfigFragment.suppressGroupingListener = false;
        metroTileConfigFragment.suppressSwitchListener = false;
        AmuletSettings amuletSettings = metroTileConfigFragment.settingsPage;
        BillingNavigator.openBillingManager(((FragmentHost) amuletSettings).getContext());
    }
}
