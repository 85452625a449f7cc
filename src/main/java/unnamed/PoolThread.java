package unnamed;

import android.os.Process;

/**
 * Worker thread of a loader pool: runs at background priority, nudged one step more favourable
 * so image loads keep up with the UI.
 */
public final class PoolThread extends Thread {
    public PoolThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        // THREAD_PRIORITY_BACKGROUND + THREAD_PRIORITY_MORE_FAVORABLE.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
