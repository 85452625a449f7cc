/*
 * Enables or disables a manifest component of the calling app, writing to the package manager only
 * when the requested state differs from what it reports. Any exception during the read or the
 * write ends the call without being rethrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentStateHelper {
    static {
        androidx.work.Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class cls, boolean z) {
        boolean booleanValue;
        try {
            String name = cls.getName();
            int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // A reported state of 0 (default) counts as disabled here. Only 1 (enabled) counts as
            // enabled, and 2 or higher counts as disabled.
            if (componentEnabledSetting == 0) {
                booleanValue = false;
            } else {
                booleanValue = Boolean.valueOf(componentEnabledSetting == 1);
            }
            if (z == booleanValue) {
                androidx.work.Logger.get().getClass();
                return;
            }
            // Writes 1 (enabled) or 2 (disabled) with flag 1, the package manager's don't-kill-app
            // flag.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), z ? 1 : 2, 1);
            androidx.work.Logger.get().getClass();
        } catch (Exception unused) {
            androidx.work.Logger.get().getClass();
        }
    }
}
