/*
 * A Runnable bound to one Session that reloads it when run, and in some modes only if the session
 * is still live.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public final class DelayedUpdateRunnable implements Runnable {
    public final int mode;
    public final Session target;

    public DelayedUpdateRunnable(Session session, int mode) {
        this.mode = mode;
        this.target = session;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Session target = this.target;
        // Mode 0 reloads every time. Any other mode reloads only while the session is open and
        // still has an observer, so a late post after close does nothing.
        switch (mode) {
            case 0:
                ColorDrawable drawable = Session.EMPTY;
                target.reload();
                return;
            default:
                if (!target.closed && target.observer != null) {
                    target.reload();
                    return;
                }
                return;
        }
    }
}
