package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The sign-in callbacks binder (ServiceStub kind 1): the service's sign-in answer arrives on the
 * binder thread and is handed to onSignInComplete on the handler's thread. Sign-in is an outside
 * service that is not built here, so nothing makes one.
 */
public abstract class ParcelableService extends ServiceStub {
    public final Handler handler;

    public ParcelableService(Looper looper) {
        super(1);
        this.handler = new Handler(looper);
    }

    public abstract void onSignInComplete(ParcelableResult result);
}
