/*
 * Pairs a PendingIntent with the application context of the context passed in, rather than that
 * context itself.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

public final class PendingIntentHolder {
    public final Context appContext;
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(Context context, PendingIntent pendingIntent) {
        this.appContext = context.getApplicationContext();
        this.pendingIntent = pendingIntent;
    }
}
