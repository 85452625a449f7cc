/*
 * Exposes default state 0; loading the class also passes a tag to Logger5.truncateTo127.
 */
package unnamed;

public abstract class StorageNotLowConstants {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        Logger5.truncateTo127("StorageNotLowTracker");
    }
}
