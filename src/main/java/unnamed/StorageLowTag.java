package unnamed;

/**
 * Loading the class calls the work logger's tagWithPrefix with the tracker name. TAG is always 0.
 */
public abstract class StorageLowTag {

    public static final int TAG;

    static {
        TAG = 0;
        androidx.work.Logger.tagWithPrefix("StorageNotLowTracker");
    }
}
