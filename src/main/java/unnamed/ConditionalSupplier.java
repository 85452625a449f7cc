/*
 * A BooleanSupplier whose kind chooses the test. Kind 0 asks the PackageManager whether the
 * entry's app carries the system flag, kind 1 asks a LaunchTracker about a telemetry callback, and
 * any other kind asks a PostHolder about a bit set.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.function.BooleanSupplier;

public final class ConditionalSupplier implements BooleanSupplier {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ConditionalSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override
    public final boolean getAsBoolean() {
        int kind = this.kind;
        Object arg = this.arg;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                AppQueryHelper helper = (AppQueryHelper) owner;
                LauncherAppItem entry = (LauncherAppItem) arg;
                // The check refuses the main thread for this package lookup.
                AppQueryHelper.checkNotMainThread();
                try {
                    PackageManager packageManager = helper.component.appContext.getPackageManager();
                    String packageName = entry.pkg;
                    // Bit 1 is ApplicationInfo.FLAG_SYSTEM; a package that isn't installed counts
                    // as not a system app.
                    return (packageManager.getApplicationInfo(packageName, 0).flags & 1) != 0;
                } catch (PackageManager.NameNotFoundException unused) {
                    return false;
                }
            case 1:
                return ((LaunchTracker) owner).isLaunchEvent((TelemetryCallback) arg);
            default:
                return ((PostHolder) owner).isActive((ChainedBitSet) arg);
        }
    }
}
