/*
 * Wraps a base client for notification fetches and defines two static API descriptors,
 * notification and telemetry, each built from its own builder and clamp value.
 */
package unnamed;

import android.content.Context;

public final class NotificationClient extends BaseClient {

    public static final MultiDelegate NOTIFICATION_API;

    public static final MultiDelegate TELEMETRY_API;

    static {
        ClientBuilder notificationBuilder = new ClientBuilder();
        ClampUtils notificationClamp = new ClampUtils(2);
        NOTIFICATION_API = new MultiDelegate("ClientNotification.API", notificationClamp, notificationBuilder);
        ClientBuilder telemetryBuilder = new ClientBuilder();
        ClampUtils telemetryClamp = new ClampUtils(3);
        TELEMETRY_API = new MultiDelegate("ClientTelemetry.API", telemetryClamp, telemetryBuilder);
    }

    public NotificationClient(Context ctx,
                              MultiDelegate apiInstance,
                              ClientSettings settings,
                              MainLooperHolder callbacks) {
        super(ctx, apiInstance, settings, callbacks);
    }

    /**
     * Builds a call that declares the telemetry feature and turns automatic resolution off, wraps
     * args in a remote call tagged 24, and submits it with code 2.
     */
    public com.google.android.gms.tasks.Task fetchNotifications(NotifyRequest args) {
        TaskCallBuilder builder = TaskCallBuilder.builder();
        builder.features = new ApiFeature[]{ApiFeatures.CLIENT_TELEMETRY};
        builder.autoResolve = false;
        builder.call = new TaggedRemoteCall(24, args);
        return submitCall(2, builder.build());
    }
}
