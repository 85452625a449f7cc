/*
 * Re-enters the prompt owner's tryShowPrompt from a posted callback. Mode 0 passes the stored
 * window name and delay through unchanged; any other mode clears the owner's retryPosted flag and
 * retries with a derived name and a delay one higher.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class DelayedWindowRunnable implements Runnable {
    public final ProUpgradePrompt owner;
    public final DnaLauncher launcher;
    public final String windowName;
    public final int mode;
    public final int delay;

    public DelayedWindowRunnable(ProUpgradePrompt owner, DnaLauncher launcher, String windowName, int delay, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.launcher = launcher;
        this.windowName = windowName;
        this.delay = delay;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                ProUpgradePrompt owner = this.owner;

                // Cleared before retrying, so that the owner can post a further retry of its own
                // from inside tryShowPrompt.
                owner.retryPosted = false;
                
                // For example, window "main" with delay 2 retries as "main_window_ready" with
                // delay 3.
                String readyName = windowName.concat("_window_ready");
                
                int nextDelay = delay + 1;
                
                owner.tryShowPrompt(launcher, readyName, nextDelay);
                break;
            
            case 0:
                this.owner.tryShowPrompt(launcher, windowName, delay);
                break;
        }
    }
}
