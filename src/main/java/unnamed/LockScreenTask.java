package unnamed;

import android.app.admin.DevicePolicyManager;

/**
 * Locks the screen through the device admin, at most once: the lock action hands the same task
 * to the overlay's fade end and to a fallback post, and whichever comes first locks.
 */
public final class LockScreenTask implements Runnable {
    public final DevicePolicyManager policyManager;
    public final WindowHost host;
    public final int kind;
    public boolean done;

    public LockScreenTask(DevicePolicyManager policyManager, WindowHost host, boolean done, int kind) {
        this.policyManager = policyManager;
        this.host = host;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.done) {
            return;
        }
        this.done = true;
        try {
            this.policyManager.lockNow();
        } catch (SecurityException e) {
            // The admin was deactivated after the check: nothing locks.
            Logger5.logMessage("LockScreenTask", "lockNow failed: " + e.getMessage(), false);
        }
    }
}
