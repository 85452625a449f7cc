/*
 * Registers one back-invocation callback with the OnBackInvokedDispatcher found from a view, and
 * removes it again later. The callback field records what is registered, and unregister looks up
 * the dispatcher from the view it is given.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {

    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(Listener listener) {
        Objects.requireNonNull(listener);
        return new BackInvokedAdapter(1, listener);
    }

    public void register(Listener listener, View rootView, boolean priority) {
        // A second register while a callback is held does nothing, even with another listener or
        // priority.
        if (callback != null) return;
        OnBackInvokedDispatcher dispatcher = rootView.findOnBackInvokedDispatcher();
        // When no dispatcher is found, callback stays null, so a later register can try again.
        if (dispatcher == null) return;
        callback = createCallback(listener);
        dispatcher.registerOnBackInvokedCallback(
                priority ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
        );
    }

    public void unregister(View rootView) {
        if (callback == null) return;
        OnBackInvokedDispatcher dispatcher = rootView.findOnBackInvokedDispatcher();
        // Without a dispatcher the callback is kept, so this instance still counts as registered.
        if (dispatcher == null) return;
        dispatcher.unregisterOnBackInvokedCallback(callback);
        callback = null;
    }
}
