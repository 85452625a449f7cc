/*
 * A Handler that reacts only to message 1. It checks availability against
 * NotificationSender.REQUIRED_VERSION and, for a few status codes, posts an error notification
 * with an activity PendingIntent when an error intent exists. Any other message is logged and
 * ignored.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ErrorNotifier extends MainHandler {
    public final Context context;
    public final AvailabilityChecker availability;

    public ErrorNotifier(AvailabilityChecker apiAvailability, Context context) {
        // Uses the main looper when the constructing thread has none, so the handler can be
        // created on any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = apiAvailability;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
            return;
        }
        int isGooglePlayServicesAvailable = this.availability.checkAvailability(this.context, NotificationSender.REQUIRED_VERSION);
        int versionCode = PlayServicesUtil.VERSION_CODE;
        // Only status codes 1, 2, 3 and 9 produce a notification; every other result, 0 included,
        // does nothing.
        if (isGooglePlayServicesAvailable == 1 || isGooglePlayServicesAvailable == 2 || isGooglePlayServicesAvailable == 3 || isGooglePlayServicesAvailable == 9) {
            Context context = this.context;
            Intent errorIntent = this.availability.getErrorIntent(context, isGooglePlayServicesAvailable, "n");
            // With no error intent, the notification is still sent, with a null PendingIntent.
            this.availability.notifyError(context, isGooglePlayServicesAvailable, errorIntent == null ? null : PendingIntent.getActivity(context, 0, errorIntent, 201326592));
        }
    }
}
