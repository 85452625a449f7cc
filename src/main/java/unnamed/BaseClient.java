package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' API client base (client telemetry upload, app set id): there is no
 * Play services connection here, so every submitted call's task fails with status 17 (API
 * unavailable), as AppSetIdClient answers when the service is missing.
 */
public abstract class BaseClient {
    public final MultiDelegate api;
    public final ClientSettings options;

    public BaseClient(Context context, MultiDelegate api, ClientSettings options, MainLooperHolder settings) {
        this.api = api;
        this.options = options;
    }

    public com.google.android.gms.tasks.Task submitCall(int type, Object call) {
        return IconEditHelper.failedTask(new StatusException(new Status(17, null, null)));
    }

    public com.google.android.gms.tasks.Task submitRequest(int type, Object request) {
        return submitCall(type, request);
    }
}
