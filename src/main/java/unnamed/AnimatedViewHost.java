package unnamed;

/** Checks the host a finished task (DispatchRunnable4 kind 2) ran against. */
public final class AnimatedViewHost {
    /** A task that ran must still have its host; mode says which step checked it. */
    public static void verifyIntegrity(Object host, int mode) {
        if (host == null) {
            throw new IllegalStateException("Task ran without a host (mode " + mode + ")");
        }
    }
}
