/*
 * Polling task on the main thread that waits for PrivateSpaceManager's profile state to reach a
 * target, giving up at an uptime deadline. Variant 0 uses availableEntries, waits for state 2 and
 * rechecks every 250 ms. Other variants use unavailableEntries, wait for state 1 and recheck every
 * 150 ms. Each run stops at once unless hasCallback still finds this task under its key. Removing
 * or replacing the entry therefore ends the loop.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

public final class UnlockRetryTask implements Runnable {
    public final int variant;
    public final String key;
    public final Context context;
    public final Runnable callback;
    public final long deadline;

    public UnlockRetryTask(String str, Context context, Runnable runnable, long deadline, int i) {
        this.variant = i;
        this.key = str;
        this.context = context;
        this.callback = runnable;
        this.deadline = deadline;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Runnable runnable = this.callback;
        long deadline = this.deadline;
        String str = this.key;
        Context context = this.context;
        switch (i) {
            case 0:
                if (!PrivateSpaceManager.hasCallback(PrivateSpaceManager.availableEntries, str, this, false)) {
                    return;
                }
                if (PrivateSpaceManager.getProfileState() != 2) {
                    // deadline is measured in SystemClock.uptimeMillis. With a deadline 1000 ms
                    // after the first run, the task reposts at 0, 250, 500 and 750 ms. At 1000 ms
                    // it removes the entry without running the callback.
                    if (SystemClock.uptimeMillis() < deadline) {
                        ThreadUtils.postDelayedOnMain(this, 250L);
                        return;
                    }
                    PrivateSpaceManager.removeAvailable(context, str);
                    return;
                }
                PrivateSpaceManager.removeAvailable(context, str);
                // Only the PrivateSpaceFolder key also resets the shared profile flags and
                // reschedules checks, and it does so before listeners are notified.
                if (TextUtils.equals(str, "PrivateSpaceFolder")) {
                    PrivateSpaceManager.profileActive = false;
                    PrivateSpaceManager.profileChecked = true;
                    PrivateSpaceManager.updateCheckScheduling("systemUnlock");
                }
                PrivateSpaceManager.notifyListeners();
                // This branch runs the callback inline. The other branch posts it through
                // ThreadUtils.runOnMainThread and skips it when it is null.
                runnable.run();
                return;
            default:
                if (!PrivateSpaceManager.hasCallback(PrivateSpaceManager.unavailableEntries, str, this, false)) {
                    return;
                }
                if (PrivateSpaceManager.getProfileState() == 1) {
                    PrivateSpaceManager.removeUnavailable(context, str);
                    PrivateSpaceManager.resetState();
                    PrivateSpaceManager.notifyListeners();
                    if (runnable != null) {
                        ThreadUtils.runOnMainThread(runnable);
                        return;
                    }
                    return;
                } else if (SystemClock.uptimeMillis() < deadline) {
                    ThreadUtils.postDelayedOnMain(this, 150L);
                    return;
                } else {
                    PrivateSpaceManager.removeUnavailable(context, str);
                    return;
                }
        }
    }
}
