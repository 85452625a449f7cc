/*
 * Passes the flag straight to setShareIdentityEnabled on the given ActivityOptions.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static void applyShareIdentity(ActivityOptions activityOptions, boolean b) {
        activityOptions.setShareIdentityEnabled(b);
    }
}
