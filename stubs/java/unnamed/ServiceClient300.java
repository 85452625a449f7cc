package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for the Play services client of service 300 (its SDK is not served).
 * It holds what it is built with and connects to nothing: its binder stays unset, so a call
 * fails as a dead service (BaseServiceClient).
 */
public final class ServiceClient300 extends BaseServiceClient {
    public final Context context;
    public final Looper looper;
    public final ClientConfig config;
    public final int serviceId;

    public ServiceClient300(Context context, Looper looper, int serviceId, ClientConfig config, CallbackAdapter connectedListener, CallbackAdapter failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.config = config;
    }
}
