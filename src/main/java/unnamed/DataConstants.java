/*
 * Holds the log tag for Data, built by WorkManager's Logger.tagWithPrefix.
 */
package unnamed;

public abstract class DataConstants {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("Data");
}
