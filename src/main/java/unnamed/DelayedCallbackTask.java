package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Polls the private-space profile state while PrivateSpaceHelper waits for it, in case the
 * broadcast never comes: kind 0 waits for the profile to be available (polled every 250 ms), kind
 * 1 for it to go away (every 150 ms). Once reached, the wait is cancelled and the callback runs,
 * as the receiver would do; past the deadline the timeout task takes over.
 */
public final class DelayedCallbackTask implements Runnable {
    public final String key;
    public final Context context;
    public final Runnable callback;
    public final long deadline;
    public final int kind;

    public DelayedCallbackTask(String key, Context context, Runnable callback, long deadline, int kind) {
        this.key = key;
        this.context = context;
        this.callback = callback;
        this.deadline = deadline;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                if (!PrivateSpaceHelper.isCurrentTask(PrivateSpaceHelper.availableCallbacks, this.key, this, false)) {
                    return;
                }
                if (PrivateSpaceHelper.getProfileState() == 2) {
                    PrivateSpaceHelper.cancelAvailable(this.context, this.key);
                    if (TextUtils.equals(this.key, "PrivateSpaceFolder")) {
                        PrivateSpaceHelper.unlocked = false;
                        PrivateSpaceHelper.unlockChecked = true;
                        PrivateSpaceHelper.updateLockTimer("systemUnlock");
                    }
                    PrivateSpaceHelper.runPendingCallbacks();
                    if (this.callback != null) {
                        this.callback.run();
                    }
                    return;
                }
                if (SystemClock.uptimeMillis() < this.deadline) {
                    ThreadUtils.runOnMainDelayed(this, 250);
                }
                return;
            }
            default: {
                if (!PrivateSpaceHelper.isCurrentTask(PrivateSpaceHelper.unavailableCallbacks, this.key, this, false)) {
                    return;
                }
                if (PrivateSpaceHelper.getProfileState() == 1) {
                    PrivateSpaceHelper.cancelUnavailable(this.context, this.key);
                    PrivateSpaceHelper.resetState();
                    PrivateSpaceHelper.runPendingCallbacks();
                    if (this.callback != null) {
                        this.callback.run();
                    }
                    return;
                }
                if (SystemClock.uptimeMillis() < this.deadline) {
                    ThreadUtils.runOnMainDelayed(this, 150);
                }
                return;
            }
        }
    }
}
