/*
 * Pairs a PendingIntent with the application context derived from the given context, so the holder
 * keeps no reference to the passed-in context itself.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

public final class IntentHolder {
    public final Context context;
    public final PendingIntent pendingIntent;

    public IntentHolder(Context context, PendingIntent pendingIntent) {
        this.context = context.getApplicationContext();
        this.pendingIntent = pendingIntent;
    }
}
