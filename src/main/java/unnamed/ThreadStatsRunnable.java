/*
 * A runnable with two modes set by its constructor. Mode 0 runs a delegate with the thread's
 * traffic-stats tag, and optionally a uid, set for the call, then puts the previous tag back and
 * clears the uid even if the delegate throws. Mode 1 passes its four values to
 * ModulePageBoardView.finishDrop.
 */
package unnamed;

import android.net.TrafficStats;

import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;

import org.chromium.net.ThreadStatsUid;

public final class ThreadStatsRunnable implements Runnable {
    public final boolean hasUid;
    public final int mode;
    public final Object target;
    public final int tag;
    public final int uid;

    public ThreadStatsRunnable(int tag, boolean hasUid, int uid, Runnable delegate) {
        this.mode = 0;
        this.tag = tag;
        this.hasUid = hasUid;
        this.uid = uid;
        this.target = delegate;
    }

    /**
     * The argument order differs from the first constructor: uid comes before hasUid here.
     */
    public ThreadStatsRunnable(ModulePageBoardView boardView, int tag, int uid, boolean hasUid) {
        this.mode = 1;
        this.target = boardView;
        this.tag = tag;
        this.uid = uid;
        this.hasUid = hasUid;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Runnable delegate = (Runnable) this.target;
                // The old tag is read before the new one is set so the finally block can return
                // the thread to it.
                int oldTag = TrafficStats.getThreadStatsTag();
                TrafficStats.setThreadStatsTag(this.tag);
                if (this.hasUid) {
                    ThreadStatsUid.set(this.uid);
                }
                try {
                    delegate.run();
                    // break leaves the switch after finally has run, so mode 0 never falls through
                    // into finishDrop.
                    break;
                } finally {
                    if (this.hasUid) {
                        // The uid is cleared only when it was set above, keeping set and clear
                        // paired.
                        ThreadStatsUid.clear();
                    }
                    TrafficStats.setThreadStatsTag(oldTag);
                }
            default:
                ModulePageBoardView.finishDrop((ModulePageBoardView) this.target, this.tag, this.uid, this.hasUid);
        }
    }
}
