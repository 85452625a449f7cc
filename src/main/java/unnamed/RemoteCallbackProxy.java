/*
 * Passes a binder and a string straight to its superclass constructor.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallbackProxy extends dramerex.nm implements RemoteCallback {
    public RemoteCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
