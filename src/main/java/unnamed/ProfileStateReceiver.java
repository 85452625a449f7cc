package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Waits for the private profile to change as PrivateSpaceManager asked: kind 0 for it to become
 * available (then the wait ends, the private-space folder records a system unlock, listeners are
 * told and the ready task runs), kind 1 for it to go away (the state is reset, listeners are told
 * and the ready task runs). Like UnlockRetryTask, which polls for the same thing.
 */
public final class ProfileStateReceiver extends BroadcastReceiver {
    public final Context context;
    public final String source;
    public final Runnable readyTask;
    public final int kind;

    public ProfileStateReceiver(Context context, String source, Runnable readyTask, int kind) {
        this.context = context;
        this.source = source;
        this.readyTask = readyTask;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        switch (this.kind) {
            case 0:
                if (PrivateSpaceManager.getProfileState() != 2) {
                    return;
                }
                PrivateSpaceManager.removeAvailable(this.context, this.source);
                ThreadUtils.runOnMain(() -> {
                    if (TextUtils.equals(this.source, "PrivateSpaceFolder")) {
                        PrivateSpaceManager.profileActive = false;
                        PrivateSpaceManager.profileChecked = true;
                        PrivateSpaceManager.updateCheckScheduling("systemUnlock");
                    }
                    PrivateSpaceManager.notifyListeners();
                    if (this.readyTask != null) {
                        this.readyTask.run();
                    }
                });
                return;
            default:
                if (PrivateSpaceManager.getProfileState() != 1) {
                    return;
                }
                PrivateSpaceManager.removeUnavailable(this.context, this.source);
                PrivateSpaceManager.resetState();
                PrivateSpaceManager.notifyListeners();
                if (this.readyTask != null) {
                    ThreadUtils.runOnMain(this.readyTask);
                }
                return;
        }
    }
}
