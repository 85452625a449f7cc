/*
 * Runs a wrapped task inside a named trace section and ends the section whether the task returns
 * or throws.
 */
package unnamed;

import android.os.Trace;

public final class TracedRunnable implements Runnable {
    public final Runnable task;
    public final String tag;
    public final int mode;

    /**
     * Mode 0 uses the executor section name; any other mode uses the user-executor callback name;
     * tag is appended to either.
     */
    public TracedRunnable(String tag, Runnable task, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SafeTrace.beginSection("Cronet JavaUrlRequest#executeOnExecutor " + tag + " running callback");
                try {
                    task.run();
                } catch (Throwable e) {
                    // A failure in endSection is attached as suppressed so the task's own
                    // throwable is the one rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                // Reached only when the task returned normally, so the section is ended exactly
                // once.
                Trace.endSection();
                break;
            default:
                SafeTrace.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnUserExecutor " + tag + " running callback");
                try {
                    task.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                Trace.endSection();
                break;
        }
    }
}
