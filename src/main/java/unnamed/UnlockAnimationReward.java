package unnamed;

import android.app.Activity;

import com.lanravik.launcher.R;

/**
 * The unlock-animation paywall of the rewarded-access dialog: upgrade, or watch an ad for 30
 * minutes of the custom animation (hidden when no reward is offered); the cancel button keeps the
 * default animations and runs useDefaults. The same paywall ProPaywallCallback builds for the
 * authentication path.
 */
public final class UnlockAnimationReward implements DialogFactory {
    public final Runnable useDefaults;

    public UnlockAnimationReward(Runnable useDefaults) {
        this.useDefaults = useDefaults;
    }

    @Override
    public ExpandableDialogController createDialog(Activity activity, int trialDaysLeft, Runnable onUpgradeClick, Runnable onWatchAdClick) {
        boolean rewardOffered = onWatchAdClick != null;
        PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.pro_benefit_unlock_animation_title);
        builder.ctaLabel = activity.getString(R.string.pro_anim_dialog_message);
        builder.dialogView = new AnimatedIconView(activity, 2);
        builder.setPrimaryAction(AppUtils3.getUpgradeTitle(activity, trialDaysLeft), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), onUpgradeClick);
        builder.setSecondaryAction(rewardOffered ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "",
                rewardOffered ? activity.getString(R.string.unlock_animation_watch_ad_subtitle) : null, onWatchAdClick);
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.pro_anim_use_defaults);
        builder.neutralAction = useDefaults;
        return AppUtils3.showPaywallDialog(activity, builder.build());
    }
}
