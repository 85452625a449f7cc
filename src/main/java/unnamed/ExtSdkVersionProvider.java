package unnamed;

import android.os.Build;

/** Reads the device's SDK extension level (the API 30 extension), 0 below API 30. */
public final class ExtSdkVersionProvider {
    public static final ExtSdkVersionProvider INSTANCE = new ExtSdkVersionProvider();

    private ExtSdkVersionProvider() {
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? SdkCompat.getSdkExtensionVersion() : 0;
    }
}
