package unnamed;

import android.os.IBinder;

/**
 * The client side of BillingOverrideService. Callers write the package name, the operation name
 * and the callback binder into obtainData() and send it as one-way transaction 1.
 */
public final class BillingOverrideServiceProxy extends BinderProxyBase implements BillingOverrideService {
    public BillingOverrideServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 1);
    }

    public BillingOverrideServiceProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
