/*
 * Static helpers over Context.registerReceiver. Flags come from the caller or are fixed for
 * SystemEventReceiver, and one variant accepts broadcasts only from senders that hold the
 * billing-library broadcast permission.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverRegistrar {
    public static void registerWithFlags(Context context, BroadcastReceiver eventReceiver, IntentFilter filter, int flags) {
        context.registerReceiver(eventReceiver, filter, flags);
    }

    public static void registerNotExported(Context context, SystemEventReceiver systemEventReceiver, IntentFilter filter) {
        context.registerReceiver(systemEventReceiver, filter, 2);
    }

    public static void registerWithPermission(Context context, BroadcastReceiver eventReceiver, IntentFilter filter, int flags) {
        // A null scheduler makes onReceive run on the main thread.
        context.registerReceiver(eventReceiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
