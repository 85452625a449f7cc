/*
 * Singleton bridge to OnBackInvokedDispatcher: createCallback wraps a LazyValue in a kind-2
 * BackCallbackAdapter2, and register and unregister take plain Objects and cast them, so passing
 * anything but a dispatcher and a callback throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackHelper {
    public static final BackCallbackHelper INSTANCE = new BackCallbackHelper();

    public final OnBackInvokedCallback createCallback(LazyValue lazyValue) {
        return new BackCallbackAdapter2(2, lazyValue);
    }

    public final void register(Object obj, int i, Object obj2) {
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(i, (OnBackInvokedCallback) obj2);
    }

    public final void unregister(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
