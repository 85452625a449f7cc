/*
 * Runnable that runs one rewarded-access controller action chosen by an action code, so a single
 * class can serve as several button handlers and posted tasks. It reads and changes the
 * controller's state flags and cached ad directly, and drives its dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class RewardDialogTask implements Runnable {
    public final int action;
    public final RewardedAccessController owner;

    public RewardDialogTask(RewardedAccessController controller, int i) {
        this.action = i;
        this.owner = controller;
    }

    @Override
    public final void run() {
        RewardedAccessController controller = this.owner;
        // Codes by their logged events: 0 is the watch click, 1 the upgrade click, 2 watch now, 3
        // not now, 4 the foreground timeout and 5 a loading refresh; any other code expires the
        // ad.
        switch (this.action) {
            case 0:
                controller.logAdEvent("watch_click", controller.currentSlot, null);
                // The click is logged first, then ignored while destroyed, already loading or
                // showing, so repeated taps do not start a second load.
                if (controller.destroyed || controller.loading || controller.showing) {
                    return;
                }
                // If the user is not eligible, no ad is loaded; a dialog is shown in its place.
                if (!controller.isEligible()) {
                    controller.logResultEvent("reward_unavailable", false);
                    controller.showDialog();
                    return;
                }
                // Stale cached ads are expired before the check, so only an ad still in date is
                // shown without loading.
                controller.expireAdIfDue();
                if (controller.rewardedAd != null) {
                    controller.logAdEvent("use_cached", null, null);
                    controller.showRewardedAd();
                    return;
                }
                // Starting a fresh load resets the pause and dismiss flags and clears the
                // requested slot ids. The 5000 ms deadline and the failure timeout posted on the
                // next lines use the same five seconds, so they end together.
                controller.loading = true;
                controller.paused = false;
                controller.dismissed = false;
                controller.requestedSlotIds.clear();
                controller.loadDeadline = System.currentTimeMillis() + 5000;
                controller.updateLoadingDialog();
                controller.handler.postDelayed(controller.failTimeoutTask, 5000L);
                // When a GMS availability result is already cached, the access check runs at once;
                // otherwise initialization runs first, with a callback task bound to the
                // controller.
                if (GmsAvailabilityChecker.getCachedResult() != null) {
                    controller.checkAccessAndShow();
                    return;
                } else {
                    GmsAvailabilityChecker.initializeWithCallback(controller.activity.getApplicationContext(), new DispatchTask(1, controller));
                    return;
                }
            case 1:
                controller.logResultEvent("upgrade_click", false);
                ((FlowController) controller.flowController.target).launch();
                return;
            case 2:
                controller.logAdEvent("ready_prompt_watch_now", null, null);
                controller.showRewardedAd();
                return;
            case 3:
                controller.logAdEvent("ready_prompt_not_now", null, null);
                // If a cached ad survives expiry, the controller is marked busy, any showing
                // dialog is dismissed, the dialog holder is dropped and expiry is scheduled; with
                // no ad, the failure dialog is shown.
                if (controller.destroyed) {
                    return;
                }
                controller.expireAdIfDue();
                if (controller.rewardedAd != null) {
                    controller.busy = true;
                    controller.logAdEvent("defer_cached", null, null);
                    ExpandableDialogController appVersionController = controller.dialogHolder;
                    if (appVersionController != null && ((Dialog) appVersionController.primary).isShowing()) {
                        ((Dialog) controller.dialogHolder.primary).dismiss();
                    }
                    controller.dialogHolder = null;
                    controller.scheduleExpiry();
                    return;
                }
                controller.showFailureDialog();
                return;
            case 4:
                Context context = controller.activity;
                // Acts only while a load is in progress: it marks the load paused and stops the
                // loading tick.
                if (controller.destroyed || !controller.loading) {
                    return;
                }
                controller.paused = true;
                Object obj = controller.host.state;
                controller.logAdEvent("foreground_timeout", controller.currentSlot, null);
                controller.handler.removeCallbacks(controller.loadingTickTask);
                ExpandableDialogController appVersionController2 = controller.dialogHolder;
                // With no dialog, or one not showing, nothing more is changed.
                if (appVersionController2 == null) {
                    return;
                }
                if (!((Dialog) appVersionController2.primary).isShowing()) {
                    return;
                }
                ExpandableDialogController appVersionController3 = controller.dialogHolder;
                String string = context.getString(R.string.dna_rewarded_access_background_loading_title);
                String string2 = context.getString(R.string.dna_rewarded_access_background_loading_message);
                Dialog dialog = (Dialog) appVersionController3.primary;
                InfoDao handlerSet = (InfoDao) appVersionController3.secondary;
                // The dialog becomes dismissible, and its title and message switch to the
                // background-loading text.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                ((TextView) handlerSet.titleView).setText(string);
                ((TextView) handlerSet.messageView).setText(string2);
                // Value 2 marks that the layout has already switched, so the steps below run once
                // per dialog.
                if (appVersionController3.value == 2) {
                    return;
                }
                appVersionController3.animateContentChange();
                appVersionController3.value = 2;
                String string3 = ((Context) appVersionController3.target).getString(R.string.common_close);
                ((TextView) handlerSet.closeView).setText(string3);
                ((PaywallDialogFactory) handlerSet.dialogFactory).secondaryAction = null;
                appVersionController3.showContentType(0);
                appVersionController3.setContainerHeight(96);
                // The arguments 8 and 0 match View.GONE and View.VISIBLE, hiding the first two
                // buttons and showing the third.
                appVersionController3.setButtonsVisibility(8, 8, 0);
                appVersionController3.setButtonsEnabled(true);
                return;
            case 5:
                controller.updateLoadingDialog();
                return;
            default:
                // Any code outside 0 to 5 expires the cached ad.
                controller.expireAd();
                return;
        }
    }
}
