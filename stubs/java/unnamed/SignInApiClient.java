package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Stand-in for Play services' sign-in client (sign-in is not rebuilt here).
 * It keeps nothing it is built with and connects to nothing: its binder stays unset, so a call
 * fails as a dead service (BaseServiceClient).
 */
public final class SignInApiClient extends BaseServiceClient {
    public SignInApiClient(Context context, Looper looper, ClientConfig config, android.os.Bundle signInOptions, ConnectedListener connectedListener, FailedListener failedListener) {
    }
}
