/*
 * Implements RemoteService over an IBinder, passing every constructor argument unchanged to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase implements RemoteService {
    public RemoteBinderProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
