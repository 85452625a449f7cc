package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Phenotype client's (not served) flag-update receiver, registered once per
 * process (listener). The stores here hold no values from a flag service, so an update has
 * nothing to reload.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    public static volatile MultiRoleAdapter listener;

    public UpdateReceiver(int kind) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
