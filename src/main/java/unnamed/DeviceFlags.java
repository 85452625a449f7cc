package unnamed;

import android.os.Build;

/** What the device's platform offers. */
public abstract class DeviceFlags {
    /** Windows may lay out into the cutout on every edge (ApiCompat.enableCutoutMode, API 30). */
    public static final boolean cutoutSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
}
