/*
 * Holds a custom tabs service binder, its callback and the target component, and posts string
 * messages to the service one at a time.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceBinderBridge {
    public final CustomTabsServiceInterface binder;
    public final CallbackHolder callback;
    public final ComponentName componentName;
    public final Object lock = new Object();

    public ServiceBinderBridge(CustomTabsServiceInterface customTabsServiceInterface, CallbackHolder callbackHolder, ComponentName componentName2) {
        this.binder = customTabsServiceInterface;
        this.callback = callbackHolder;
        this.componentName = componentName2;
    }

    public final void sendMessage(String str) {
        // An empty Bundle is sent as the extras with every message.
        Bundle bundle = new Bundle();
        // The lock serializes postMessage calls from different threads; a RemoteException is
        // dropped, so the caller gets no sign that delivery failed.
        synchronized (this.lock) {
            try {
                ((CustomTabsServiceProxy) this.binder).postMessage(this.callback, str, bundle);
            } catch (RemoteException unused) {
            }
        }
    }
}
