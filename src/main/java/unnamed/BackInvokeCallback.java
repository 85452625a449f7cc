/*
 * Forwards the platform's back-invoked callback to the local back listener, if one is set, of the
 * WindowContainerView reached through the owner's secondary ClickCallback target.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final RewardRequest owner;

    public final void onBackInvoked() {
        final WindowContainerView windowContainerView = (WindowContainerView) ((ClickCallback) this.owner.secondary).target;
        final LocalBackListener localBackListener = windowContainerView.localBackListener;
        if (localBackListener != null) {
            localBackListener.onBack();
        }
    }

    public BackInvokeCallback(final RewardRequest rewardRequest) {
        this.owner = rewardRequest;
    }
}
