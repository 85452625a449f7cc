/*
 * Static helper that returns the context's external media directories.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class StorageHelper2 {
    public static File[] externalMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
