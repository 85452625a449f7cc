/*
 * Client registered as AppSet.API whose getSchema checks availability before any request. When the
 * check returns 0, it builds a StoreResult carrying one feature, a SchemaCallback bound to this
 * client, flag false and index 27601, and submits it with code 0. Any other result gives an
 * already-failed task holding a StatusException with status 17.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class AppSetIdClient extends BaseClient implements SchemaProvider {

    public static final MultiDelegate API = new MultiDelegate(
            "AppSet.API",
            new ClampUtils(5),
            new ClientBuilder());

    public final Context context;
    public final NotificationSender availability;
    /** The local app set ID source asked when Play services can't answer (ServiceBridge 1); none is set here. */
    public SchemaProvider fallbackClient;

    public AppSetIdClient(Context context, NotificationSender availability) {
        super(context, API, ClientSettings.NO_OPTIONS, MainLooperHolder.DEFAULT);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final com.google.android.gms.tasks.Task getSchema() {
        // The service is contacted only when this returns 0.
        int avail = availability.checkAvailability(context, 212800000);
        if (avail == 0) {
            StoreResult builder = StoreResult.newBuilder();
            builder.owner = new ModuleFeature[]{AppListUtils.APP_SET_ID_FEATURE};
            builder.payload = new SchemaCallback(this);
            builder.flag = false;
            builder.index = 27601;
            return submitRequest(0, builder.build());
        } else {
            return IconEditHelper.failedTask(new StatusException(new Status(17, null, null)));
        }
    }
}
