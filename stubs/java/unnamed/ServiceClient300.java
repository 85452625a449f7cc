package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for the Play services client of service 300 (its SDK is not served).
 * It keeps nothing it is built with and connects to nothing: its binder stays unset, so a call
 * fails as a dead service (BaseServiceClient).
 */
public final class ServiceClient300 extends BaseServiceClient {
    public ServiceClient300(Context context, Looper looper, int serviceId, ClientConfig config, CallbackAdapter connectedListener, CallbackAdapter failedListener) {
    }
}
