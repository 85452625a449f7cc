package unnamed;

/**
 * Loading the class calls tagFor with the tracker name. TAG is always 0.
 */
public abstract class StorageLowTag {

    public static final int TAG;

    static {
        TAG = 0;
        Logger2.tagFor("StorageNotLowTracker");
    }
}
