/*
 * Static passthrough to Context.registerReceiver with permission, handler and flags, returning
 * whatever sticky Intent that call returns, or null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverRegistry {

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver,
            IntentFilter filter, String permission, Handler handler, int flags) {
        return context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
