/*
 * Adds or removes one listener in the shared AppController's set, locking on the controller for
 * each change. register also asks the controller to register its network callback. unregister,
 * once the set is empty and the controller's suppressed flag is set, unregisters the dispatcher
 * from ConnectivityManager and clears the flag.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class NetworkStateSubscription implements Lifecycle2 {
    
    public final Context context;
    public final PendingRemovalListener callback;

    public NetworkStateSubscription(Context context, PendingRemovalListener callback) {
        // Stores the application Context rather than the Context passed in.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void register() {
        AppController controller = AppController.getInstance(this.context);
        PendingRemovalListener callback = this.callback;
        synchronized (controller) {
            ((HashSet) controller.state).add(callback);
            controller.registerNetworkCallback();
        }
    }

    @Override
    public final void unregister() {
        AppController controller = AppController.getInstance(this.context);
        PendingRemovalListener callback = this.callback;
        synchronized (controller) {
            ((HashSet) controller.state).remove(callback);
            // The callback is unregistered only when the last listener leaves. Because the set is
            // a HashSet, registering the same listener twice still counts as one.
            if (controller.suppressed && ((HashSet) controller.state).isEmpty()) {
                WeatherCache weatherCache = (WeatherCache) controller.view;
                ((ConnectivityManager) ((LazyCacheProvider) weatherCache.state).get()).unregisterNetworkCallback((NetworkCallbackDispatcher) weatherCache.source);
                controller.suppressed = false;
            }
        }
    }

    @Override
    public final void onDestroy() {
    }
}
