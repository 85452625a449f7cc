// Kind 7 of DeferredTask and onRewardedAdLoaded(), which only it calls, moved out of them: another version's rewarded-access ad-loaded step (reads a FeatureEntitlement target's data/owner as RewardedAdInfo/RewardedAccessController and the controller's lastError/pendingActions/adInfo/expiresAt/cancelTimeout/loadTimeout/retryRunnable/promptDialog/refreshPrompt/config/validateAd/isRewardAvailable/startRewardFlow/canShowPrompt/callbacks/creatingPrompt/themeRes, which this version lacks). Its only builder is DynamicHolder.onAdLoaded (`grep -rn "new DeferredTask(" src` and .kt: no other kind 7), and no DynamicHolder is ever handed to an ad load (RewardedAd.load gets RewardedAdLoadHandler 13 and HoloGridController 9; DynamicHolder's AdLoadCallback pair moved out too, DynamicHolderRewardedLoadCopy), so it stays out of the build (left-out.txt). The live rewarded flow is RewardedAccessManager's.
package unnamed;

final class DeferredTaskKind7 {
    private final void onRewardedAdLoaded() {
        RewardedAd rewardedAd = (RewardedAd) this.payload;
        FeatureEntitlement request = (FeatureEntitlement) this.target;
        RewardedAdInfo adInfo = (RewardedAdInfo) request.data;
        RewardedAccessController controller = (RewardedAccessController) request.owner;
        // A controller destroyed before the load finished never keeps the ad.
        if (controller.destroyed) {
            rewardedAd.destroy();
            return;
        }
        controller.loading = false;
        controller.lastError = null;
        controller.pendingActions.clear();
        controller.rewardedAd = rewardedAd;
        controller.adInfo = adInfo;
        // The loaded ad is treated as valid for one hour.
        controller.expiresAt = System.currentTimeMillis() + 3600000L;
        controller.logEvent("loaded", adInfo, null);
        // Pending timeout and retry callbacks are removed so they cannot fire after a successful
        // load.
        controller.cancelTimeout();
        controller.handler.removeCallbacks(controller.loadTimeout);
        controller.handler.removeCallbacks(controller.retryRunnable);
        ExpandableDialogController dialog = controller.promptDialog;
        // An already visible prompt is refreshed in place instead of a second one being built.
        if (dialog != null && ((Dialog) dialog.primary).isShowing()) {
            controller.refreshPrompt();
            return;
        }
        RewardedConfig config = controller.config;
        Activity activity = controller.activity;
        if (!controller.destroyed) {
            // Validation can drop the ad, so the field is read again before use.
            controller.validateAd();
            if (controller.rewardedAd != null) {
                // With no reward available, the prompt is skipped and the reward flow starts
                // directly.
                if (!controller.isRewardAvailable()) {
                    controller.dismissPrompt();
                    controller.startRewardFlow();
                    return;
                }
                ExpandableDialogController currentDialog = controller.promptDialog;
                if (currentDialog == null || !((Dialog) currentDialog.primary).isShowing()) {
                    if (!controller.canShowPrompt()) {
                        controller.dismissPrompt();
                        controller.callbacks.onPromptUnavailable(controller);
                        return;
                    }
                    // The flag is set only while the dialog factory runs. A null dialog reports
                    // the prompt as unavailable.
                    controller.creatingPrompt = true;
                    RewardDialogTask rewardAction;
                    if (!controller.isRewardAvailable()) {
                        rewardAction = null;
                    } else {
                        rewardAction = new RewardDialogTask(controller, 0);
                    }
                    int themeRes = controller.themeRes;
                    PromptDismissAction dismissAction = new PromptDismissAction(controller, rewardAction, 1);
                    ExpandableDialogController created = ((DialogFactory) config.dialogFactory).createDialog(activity, themeRes, dismissAction, rewardAction);
                    controller.promptDialog = created;
                    controller.creatingPrompt = false;
                    if (created == null) {
                        controller.callbacks.onPromptUnavailable(controller);
                        return;
                    }
                    ((Dialog) created.primary).setOnDismissListener(new DialogDismissListener(controller, 1));
                }
                controller.logAdEvent("ready_prompt", null, null);
                ExpandableDialogController prompt = controller.promptDialog;
                String title = activity.getString(R.string.dna_rewarded_access_ready_title);
                String message = activity.getString(config.messageRes);
                String watchNow = activity.getString(R.string.dna_rewarded_access_watch_now);
                String notNow = activity.getString(R.string.dna_rewarded_access_not_now);
                RewardDialogTask watchAction = new RewardDialogTask(controller, 2);
                RewardDialogTask declineAction = new RewardDialogTask(controller, 3);
                Dialog promptWindow = (Dialog) prompt.primary;
                Context promptContext = (Context) prompt.target;
                UiHost views = (UiHost) prompt.views;
                promptWindow.setCancelable(true);
                promptWindow.setCanceledOnTouchOutside(true);
                prompt.resetContent();
                prompt.mode = 3;
                ((TextView) views.title).setText(title);
                ((TextView) views.message).setText(message);
                prompt.setLayoutMode(1);
                prompt.setMaxWidth(104);
                LinearLayout positiveButton = (LinearLayout) views.positiveButton;
                ButtonStyler.style(promptContext, positiveButton, watchNow, null, true);
                positiveButton.setOnClickListener(new ClickAction(11, prompt, watchAction));
                LinearLayout negativeButton = (LinearLayout) views.negativeButton;
                ButtonStyler.style(promptContext, negativeButton, notNow, null, false);
                negativeButton.setOnClickListener(new ClickAction(11, prompt, declineAction));
                ((ImageSlot) views.extra).image = null;
                // In Android, 0 is View.VISIBLE and 8 is View.GONE.
                prompt.setButtonsVisibility(0, 0, 8);
                prompt.show(true);
            }
        }
    }

            case 7:
                onRewardedAdLoaded();
                return;
}
