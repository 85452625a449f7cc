package androidx.activity;

// Stand-in for an androidx.activity class under its short name: a report of full drawing that
// runs its callbacks once, when e() is called.
public class b {
    private final Runnable onReported;
    private boolean reported;

    public b(Runnable onReported) {
        this.onReported = onReported;
    }

    /** Reports full drawing; later calls do nothing. */
    public synchronized void e() {
        if (reported) {
            return;
        }
        reported = true;
        if (onReported != null) {
            onReported.run();
        }
    }

    public synchronized boolean isReported() {
        return reported;
    }
}
