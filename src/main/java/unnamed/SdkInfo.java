package unnamed;

import android.os.Build;

/**
 * The API level of the device, and the version of the consent SDK sent with its requests.
 */
public final class SdkInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;

    public final String version;

    public SdkInfo(String version) {
        this.version = version;
    }
}
