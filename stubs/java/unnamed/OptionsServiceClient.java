package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for a Play services client built with its API's options (its SDK is not served).
 * It holds what it is built with and connects to nothing: its binder stays unset, so a call
 * fails as a dead service (BaseServiceClient).
 */
public final class OptionsServiceClient extends BaseServiceClient {
    public final Context context;
    public final Looper looper;
    public final ClientConfig config;
    public final ClientOptions options;

    public OptionsServiceClient(Context context, Looper looper, ClientConfig config, ClientOptions options, CallbackAdapter connectedListener, CallbackAdapter failedListener) {
        this.context = context;
        this.looper = looper;
        this.config = config;
        this.options = options;
    }
}
