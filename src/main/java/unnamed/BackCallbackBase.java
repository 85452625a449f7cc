package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers a predictive back callback with a view's window (API 33). The plain callback only
 * reports the back press; API 34 adds the progress steps through BackCallbackFactory.
 */
public class BackCallbackBase {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback toCallback(Listener listener) {
        return listener::onShow;
    }

    /**
     * Does nothing when already listening or when the view is not in a window.
     */
    public final void startListening(Listener listener, View view, boolean overlay) {
        OnBackInvokedDispatcher dispatcher;
        if (callback != null || (dispatcher = view.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        callback = toCallback(listener);
        dispatcher.registerOnBackInvokedCallback(overlay ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                : OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public final void stopListening(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher != null && callback != null) {
            dispatcher.unregisterOnBackInvokedCallback(callback);
        }
        callback = null;
    }
}
