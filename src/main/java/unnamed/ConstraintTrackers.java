/*
 * Holds a zero constant and, when the class loads, builds a log tag through WorkManager's
 * Logger.tagWithPrefix, discarding the result.
 */
package unnamed;

public abstract class ConstraintTrackers {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        androidx.work.Logger.tagWithPrefix("ConstraintTracker");
    }
}
