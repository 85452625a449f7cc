package unnamed;

/** Records that the launcher activity's enter animation has completed. */
public final class EnterAnimationTracker {
    public static volatile boolean complete;

    private EnterAnimationTracker() {
    }

    public static void markComplete() {
        complete = true;
    }
}
