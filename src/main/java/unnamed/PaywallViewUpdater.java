/*
 * Updates the revenue activity's panels in one of two modes chosen at construction. Both modes
 * hide the progress bar and change the layout only while the left panel is not visible and the
 * user holds no active entitlement. Mode 0 shows the accessory row and the product cards. Every
 * other mode keeps the accessory's space, shows the right panel instead and builds no cards. In
 * both modes, a restore that was waiting for billing is then resumed through the purchase
 * processor.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;

public final class PaywallViewUpdater implements Runnable {
    public final int mode;
    public final ActionHandler owner;

    public PaywallViewUpdater(ActionHandler actionHandler, int i) {
        this.mode = i;
        this.owner = actionHandler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ((RevenueActivity) this.owner.target).binding.progressView;
                progressBar.hide();
                RevenueActivity activity = (RevenueActivity) this.owner.target;
                // Visibility 0 is View.VISIBLE, so an already shown left panel or an active
                // entitlement leaves the layout untouched; 8 below is View.GONE.
                if (((LinearLayoutCompat) activity.binding.leftPanel).getVisibility() != 0 && !activity.hasActiveEntitlement()) {
                    activity.binding.container.setBackgroundResource(R.drawable.paywall_top_radius_15dp_bg);
                    ((LinearLayoutCompat) activity.binding.accessory).setVisibility(0);
                    ((LinearLayoutCompat) activity.binding.secondaryView).setVisibility(8);
                    ((LinearLayoutCompat) activity.binding.rightPanel).setVisibility(8);
                    activity.buildProductCards();
                    activity.scheduleLayoutRefresh();
                    // The flag is cleared before querying so that a later run cannot start a
                    // second restore. It stays cleared even when there is no billing manager, and
                    // in that case no query is made.
                    if (activity.waitForBillingReady && activity.restoreInProgress) {
                        activity.waitForBillingReady = false;
                        PurchaseProcessor billingManager = activity.billingManager;
                        if (billingManager != null) {
                            billingManager.queryPurchases(activity.request, new BooleanConsumer(1), true, activity.restoreSource, activity.restoreSilently);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Any mode other than 0 lands here. The accessory becomes invisible (4) rather than
            // gone, so its space stays, the right panel is shown (0), and no product cards are
            // built.
            default:
                RevenueActivity failedActivity = (RevenueActivity) this.owner.target;
                ContentLoadingProgressBar failedProgressBar = (ContentLoadingProgressBar) failedActivity.binding.progressView;
                failedProgressBar.hide();
                if (((LinearLayoutCompat) failedActivity.binding.leftPanel).getVisibility() != 0 && !failedActivity.hasActiveEntitlement()) {
                    ((LinearLayoutCompat) failedActivity.binding.accessory).setVisibility(4);
                    ((LinearLayoutCompat) failedActivity.binding.secondaryView).setVisibility(8);
                    ((LinearLayoutCompat) failedActivity.binding.rightPanel).setVisibility(0);
                    failedActivity.scheduleLayoutRefresh();
                    if (failedActivity.waitForBillingReady && failedActivity.restoreInProgress) {
                        failedActivity.waitForBillingReady = false;
                        PurchaseProcessor billingManager2 = failedActivity.billingManager;
                        if (billingManager2 != null) {
                            billingManager2.queryPurchases(failedActivity.request, new BooleanConsumer(1), true, failedActivity.restoreSource, failedActivity.restoreSilently);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
