/*
 * Builds the pro-upgrade paywall dialog for the animation feature. As an auth callback, it runs
 * the stored success action on success, and the same runnable serves as the dialog's neutral
 * action.
 */
package unnamed;

import android.app.Activity;

import com.lanravik.launcher.R;

public final class ProPaywallCallback implements PaywallProvider, AuthCallback {
    public final Runnable successAction;

    @Override
    public void onSuccess() {
        this.successAction.run();
    }

    public ProPaywallCallback(Runnable runnable) {
        this.successAction = runnable;
    }

    @Override
    public ExpandableDialogController buildPaywall(Activity activity, Runnable runnable, Runnable runnable2) {
        // The watch-ad option is filled in only when a second runnable is given; otherwise its
        // title is empty and its subtitle null.
        boolean z = runnable2 != null;
        PaywallDialogBuilder paywallDialogBuilder = new PaywallDialogBuilder(activity);
        paywallDialogBuilder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        paywallDialogBuilder.featuresText = activity.getString(R.string.pro_benefit_unlock_animation_title);
        paywallDialogBuilder.ctaLabel = activity.getString(R.string.pro_anim_dialog_message);
        paywallDialogBuilder.dialogView = new AnimatedIconView(activity, 2);
        // The upgrade action runs the first runnable.
        paywallDialogBuilder.setPrimaryAction(AppUtils3.getUpgradeTitle(activity, 0), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), runnable);
        paywallDialogBuilder.setSecondaryAction(z ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "", z ? activity.getString(R.string.unlock_animation_watch_ad_subtitle) : null, runnable2);
        // The dialog is not cancelable, and its cancel label offers the default animation instead.
        paywallDialogBuilder.cancelable = false;
        paywallDialogBuilder.cancelLabel = activity.getString(R.string.pro_anim_use_defaults);
        paywallDialogBuilder.neutralAction = this.successAction;
        return AppUtils3.showPaywallDialog(activity, paywallDialogBuilder.build());
    }
}
