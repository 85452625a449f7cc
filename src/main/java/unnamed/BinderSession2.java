/*
 * A BinderProxyBase over a binder, descriptor and code, adding nothing.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession2 extends BinderProxyBase {

    public BinderSession2(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
