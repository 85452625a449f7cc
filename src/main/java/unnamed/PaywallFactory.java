package unnamed;

import android.app.Activity;

/**
 * Shows the paywall dialog for a feature. onUpgrade runs for the purchase choice; onWatchAd, when
 * not null, adds the watch-an-ad choice.
 */
public interface PaywallFactory {
    DialogHandle showPaywall(Activity activity, int feature, Runnable onUpgrade, Runnable onWatchAd);
}
