package unnamed;

import android.app.Activity;

/**
 * Builds the paywall dialog of a Pro feature: the upgrade action, and the watch-an-ad action
 * (null when the feature offers none, which hides that choice).
 */
public interface PaywallProvider {
    ExpandableDialogController buildPaywall(Activity activity, Runnable onUpgrade, Runnable onWatchAd);
}
