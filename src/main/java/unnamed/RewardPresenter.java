package unnamed;

import android.app.Activity;

/**
 * Shows a rewarded feature's offer. showDialog puts up the offer dialog in activity: onShow runs
 * when the user accepts (the flow then shows the ad), onTimeout (may be null) when the offer waited
 * too long for an ad. It returns the shown dialog, or null when it showed none; the flow then
 * reports that it finished.
 */
public interface RewardPresenter {
    DialogHolder showDialog(Activity activity, Runnable onShow, Runnable onTimeout);
}
