/*
 * Broadcast receiver that reacts to PrivateSpaceHelper's profile state, with kind choosing which
 * state it waits for. It uses the context and key given at construction, not the context passed to
 * onReceive, and posts its follow-up work to the main thread through ThreadUtils.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final String key;
    public final Context context;
    public final Runnable callback;

    public StateReceiver(
            Context context, String str, Runnable callback, int i) {
        this.kind = i;
        this.context = context;
        this.key = str;
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        String str = this.key;
        Context context2 = this.context;
        switch (kind) {
            case 0:
                // Kind 0 acts only while the state reads 2. It calls cancelAvailable for key and
                // posts an ActionListener built with 18 and this receiver.
                if (PrivateSpaceHelper.getProfileState() == 2) {
                    PrivateSpaceHelper.cancelAvailable(context2, str);
                    ThreadUtils.runOnMain(new ActionListener(18, this));
                }
                break;
            default:
                // Any other kind acts only on state 1. It cancels, resets the helper and runs its
                // pending callbacks before posting the optional callback. A null callback simply
                // ends the handling.
                if (PrivateSpaceHelper.getProfileState() == 1) {
                    PrivateSpaceHelper.cancelUnavailable(context2, str);
                    PrivateSpaceHelper.resetState();
                    PrivateSpaceHelper.runPendingCallbacks();
                    Runnable runnable = this.callback;
                    if (runnable != null) {
                        ThreadUtils.runOnMain(runnable);
                        break;
                    }
                }
                break;
        }
    }
}
