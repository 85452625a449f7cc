/*
 * Runnable that either drives a restore-membership dialog or handles a text message, chosen by
 * which constructor built it; kind then picks the action within that branch.
 */
package unnamed;

import android.widget.Toast;

import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class MessageRunnable implements Runnable {

    public final int kind;
    public final String message;
    /** The restore-membership dialog form: kind 0 hides it, 1 closes it. */
    public final RestoreMembershipDialog dialog;

    public MessageRunnable(String message, int kind) {
        this.kind = kind;
        this.message = message;
        this.dialog = null;
    }

    public MessageRunnable(RestoreMembershipDialog dialog, int kind) {
        this.kind = kind;
        this.message = null;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String message = this.message;
        // A runnable built from a message always has a null dialog, so the dialog branch only runs
        // for the second constructor.
        if (dialog != null) {
            if (kind == 0) {
                dialog.reset();
            } else {
                dialog.destroy();
            }
            return;
        }
        // Kind 0 passes the message to the private-space check scheduling; every other kind shows
        // it as a short toast with the app instance as context.
        switch (kind) {
            case 0:
                PrivateSpaceManager.updateCheckScheduling(message);
                break;
            default:
                // Toast needs a thread with a Looper, so this runnable must run on one.
                Toast.makeText(DnaLauncherApp.instance, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
