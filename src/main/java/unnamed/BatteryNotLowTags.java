package unnamed;

/**
 * Helper class to hold the battery not low tags.
 */
public abstract class BatteryNotLowTags {
    /**
     * Log tag made once from the tracker name through androidx.work.Logger.tagWithPrefix.
     */
    public static final String TAG = androidx.work.Logger.tagWithPrefix("BatteryNotLowTracker");
}
