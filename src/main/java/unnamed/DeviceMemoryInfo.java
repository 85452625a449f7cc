/*
 * Captures three memory facts about the device: the per-app memory class, the low-RAM system
 * feature flag and ActivityManager's low-RAM verdict. fromContext reads them from a Context, and a
 * null context or a missing service gives 0 and false instead of an error.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Memory facts about the device, read from {@link ActivityManager} and {@link PackageManager}.
 */
public final class DeviceMemoryInfo {
    public final boolean hasLowRamFeature;
    public final boolean isLowRamDevice;
    public final int memoryClass;

    public DeviceMemoryInfo(int memoryClass, boolean hasLowRamFeature, boolean isLowRamDevice) {
        this.hasLowRamFeature = hasLowRamFeature;
        this.isLowRamDevice = isLowRamDevice;
        this.memoryClass = memoryClass;
    }

    public static DeviceMemoryInfo fromContext(Context context) {
        if (context == null) {
            return new DeviceMemoryInfo(0, false, false);
        }

        // Uses the application context when one exists and otherwise keeps the given context, so
        // services still resolve if getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext()
                : context;

        ActivityManager activityManager =
                (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = appContext.getPackageManager();

        boolean hasLowRam =
                packageManager != null && packageManager.hasSystemFeature("android.hardware.ram.low");
        boolean isLowRam = activityManager != null && activityManager.isLowRamDevice();
        // The memory class is the per-app heap limit in megabytes, or 0 when no ActivityManager is
        // available.
        int memoryClass = activityManager != null ? activityManager.getMemoryClass() : 0;
        return new DeviceMemoryInfo(memoryClass, hasLowRam, isLowRam);
    }
}
