package unnamed;

/**
 * Helper class to hold the battery not low tags.
 */
public abstract class BatteryNotLowTags {
    /**
     * Log tag made once from the tracker name through Log.makeTag.
     */
    public static final String TAG = Log.makeTag("BatteryNotLowTracker");
}
