/*
 * Registers lifecycle callbacks on a single Activity, not on the whole Application, through one
 * static call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class LifecycleHelper {
    public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
        activity.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
