/*
 * Builds a paywall dialog for an upgrade pack. Mode 1 hands everything, secondaryAction included,
 * to AppUtils3.showProPaywall; any other mode builds the holo-pro paywall itself. In that built
 * dialog, the upgrade callback drives the primary action, the watch-ad callback the secondary one,
 * and secondaryAction the neutral one, under the pro_anim_use_defaults label.
 */
package unnamed;

import android.app.Activity;

import com.lanravik.launcher.R;

public final class PaywallDialogFactory implements DialogFactory {
    public final int mode;
    public Runnable secondaryAction;

    /**
     * Gives mode 0 with no secondaryAction, so the built dialog's neutral action is null.
     */
    public PaywallDialogFactory() {
        this.mode = 0;
    }

    public PaywallDialogFactory(int i, Runnable runnable) {
        this.mode = i;
        this.secondaryAction = runnable;
    }

    @Override
    public ExpandableDialogController createDialog(Activity activity, int upgradePackId, Runnable onUpgradeClick, Runnable onWatchAdClick) {
        switch (this.mode) {
            case 1:
                return AppUtils3.showProPaywall(activity, upgradePackId, onUpgradeClick, onWatchAdClick, this.secondaryAction, false);
            default:
                Runnable runnable = this.secondaryAction;
                // Without a watch-ad callback, the secondary action gets an empty title and a null
                // subtitle.
                boolean z = onWatchAdClick != null;
                String string = activity.getString(R.string.dna_paywall_pro_label);
                String upgradeTitle = AppUtils3.getUpgradeTitle(activity, upgradePackId);
                String string2 = activity.getString(R.string.dna_paywall_upgrade_trial_subtitle);
                String string3 = z ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "";
                String string4 = z ? activity.getString(R.string.holo_pro_watch_ad_subtitle) : null;
                String string5 = activity.getString(R.string.holo_pro_paywall_title);
                String string6 = activity.getString(R.string.holo_pro_paywall_message);
                PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(activity);
                paywallBuilder.proLabel = string;
                paywallBuilder.featuresText = string5;
                paywallBuilder.ctaLabel = string6;
                paywallBuilder.dialogView = new AnimatedIconView(activity, 4);
                paywallBuilder.setPrimaryAction(upgradeTitle, string2, onUpgradeClick);
                paywallBuilder.setSecondaryAction(string3, string4, onWatchAdClick);
                paywallBuilder.cancelable = false;
                paywallBuilder.cancelLabel = activity.getString(R.string.pro_anim_use_defaults);
                paywallBuilder.neutralAction = runnable;
                return AppUtils3.showPaywallDialog(activity, paywallBuilder.build());
        }
    }
}
