package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service connection that hands a client to subclasses once a Custom Tabs service is bound.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    /**
     * Called when the service is connected and an application context has been set.
     *
     * @param name The name of the component the connection has been changed for.
     * @param client The client wrapping the connected service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
                                                      SessionWrapper client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Without an application context no client is built: the connection is only logged and
        // subclasses are never called.
        if (mApplicationContext != null) {
            int stubCode = TabsServiceStub.code;
            TabsService tabsService;
            if (service == null) {
                tabsService = null;
            } else {
                // Use the local implementation when the binder lives in this process, else a proxy.
                IInterface local = service.queryLocalInterface(TabsService.DESCRIPTOR);
                // queryLocalInterface returns non-null only for a binder in this process
                // registered under the descriptor; any other binder is wrapped in a proxy that
                // forwards calls to it.
                if (local != null && local instanceof TabsService) {
                    tabsService = (TabsService) local;
                } else {
                    TabsServiceProxy proxy = new TabsServiceProxy();
                    proxy.remote = service;
                    tabsService = proxy;
                }
            }
            // A null binder still reaches subclasses, as a client wrapping a null service.
            onCustomTabsServiceConnected(name, new AppShortcutEntry(tabsService, name));
        } else {
            Logger4.warn("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
    }

    /**
     * Sets the application context that must be present before the service connects.
     *
     * @param applicationContext The desired {@link Context}.
     */
    public void setApplicationContext(Context applicationContext) {
        // Must be set before the bind completes; a connection that arrives earlier is dropped and
        // not replayed.
        mApplicationContext = applicationContext;
    }
}
