package unnamed;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensions2 {

    /** Extension version reported for API level 31. */
    public static int getSExtensionVersion() {
        // SdkExtensions exists only from API 30, so callers on older releases must not reach this.
        return SdkExtensions.getExtensionVersion(31);
    }
}
