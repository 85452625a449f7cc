package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for a Play services client built with its API's options (its SDK is not served).
 * It keeps nothing it is built with and connects to nothing: its binder stays unset, so a call
 * fails as a dead service (BaseServiceClient).
 */
public final class OptionsServiceClient extends BaseServiceClient {
    public OptionsServiceClient(Context context, Looper looper, ClientConfig config, ClientOptions options, CallbackAdapter connectedListener, CallbackAdapter failedListener) {
    }
}
