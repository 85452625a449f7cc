package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * The system back callback a WindowContainerView registers while attached (API 33+). A back
 * gesture goes to the view's local back listener, as a tracked BACK key does; with none set it is
 * dropped.
 */
public final class LocalBackCallback implements OnBackInvokedCallback {
    public final RewardRequest backHandler;

    public LocalBackCallback(RewardRequest backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public final void onBackInvoked() {
        WindowContainerView view = (WindowContainerView) backHandler.primary;
        OnLocalBackInvokedListener listener = view.localBackListener;
        if (listener != null) {
            listener.onLocalBackInvoked();
        }
    }
}
