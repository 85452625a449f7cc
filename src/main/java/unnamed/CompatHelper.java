/*
 * Static wrappers for platform calls: turning on identity sharing for a broadcast, sending a
 * broadcast with an options bundle, and setting a pending intent's background activity start mode.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class CompatHelper {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastCompat(Context context, Intent intent, Bundle bundle) {
        // A null receiver permission means receivers need no permission.
        context.sendBroadcast(intent, null, bundle);
    }

    public static void setBackgroundStartMode(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }
}
