/*
 * Holds a default state of 0 and registers the ConstraintTracker log tag when the class loads.
 */
package unnamed;

public abstract class ConstraintTrackerConstants {
	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
		androidx.work.Logger.tagWithPrefix("ConstraintTracker");
	}
}
