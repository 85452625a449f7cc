/*
 * Collects the texts, view and callbacks of a paywall dialog in mutable fields and turns them into
 * a PaywallModel on build. The constructor fills the texts from string resources. Callers then
 * adjust fields or call the two setters before build. When no dialog view was set, build supplies
 * an AnimatedIconView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.R;

public final class PaywallDialogBuilder {

    public final Context context;

    public CharSequence proLabel;
    public CharSequence featuresText;
    public CharSequence ctaLabel;

    public CharSequence primaryTitle;
    public CharSequence primaryMessage;
    public Runnable primaryAction;

    public CharSequence secondaryTitle;
    public CharSequence secondaryMessage;
    public Runnable secondaryAction;

    public boolean cancelable = true;

    public CharSequence cancelLabel;
    public View dialogView;
    public Runnable neutralAction;
    /** Whether choosing the secondary option also closes the dialog. */
    public boolean dismissOnSecondary = true;

    public PaywallDialogBuilder(Context context) {
        this.context = context;

        proLabel = context.getString(R.string.dna_paywall_pro_label);
        featuresText = context.getString(R.string.pro_features);
        // The call-to-action label and the secondary message start as empty strings, not null,
        // until a caller replaces them.
        ctaLabel = "";

        primaryTitle = AppUtils3.getUpgradeTitle(context, 0);
        primaryMessage = context.getString(R.string.dna_paywall_upgrade_trial_subtitle);

        secondaryTitle = context.getString(R.string.dna_paywall_watch_ad_30m);
        secondaryMessage = "";

        cancelLabel = context.getString(R.string.common_cancel);
    }

    public final PaywallModel build() {
        // Creating the view here keeps any custom view set before build; the created view is also
        // stored, so repeated builds share one instance.
        if (dialogView == null) dialogView = new AnimatedIconView(context, 4);
        // featuresText is the dialog title and ctaLabel its message; the neutral action runs on
        // cancel.
        return new PaywallModel(proLabel, featuresText, ctaLabel, dialogView,
                primaryTitle, primaryMessage, primaryAction,
                secondaryTitle, secondaryMessage, secondaryAction, dismissOnSecondary,
                cancelLabel, neutralAction, cancelable);
    }

    /**
     * Replaces all three primary fields together; a null action is stored as given.
     */
    public final void setPrimaryAction(CharSequence primaryTitle, CharSequence primaryMessage, Runnable primaryAction) {
        this.primaryTitle = primaryTitle;
        this.primaryMessage = primaryMessage;
        this.primaryAction = primaryAction;
    }

    public final void setSecondaryAction(CharSequence secondaryTitle, CharSequence secondaryMessage, Runnable secondaryAction) {
        this.secondaryTitle = secondaryTitle;
        this.secondaryMessage = secondaryMessage;
        this.secondaryAction = secondaryAction;
    }
}
