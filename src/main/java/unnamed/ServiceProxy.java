/*
 * A binder proxy that passes the binder, interface name and code unchanged to its base class.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends BinderProxyBase {
    public ServiceProxy(IBinder binder, String iface, int code) {
        super(binder, iface, code);
    }
}
