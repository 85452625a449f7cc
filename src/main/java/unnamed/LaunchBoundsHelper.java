/*
 * Static pass-throughs for reading and setting an ActivityOptions' launch bounds; the setter
 * returns the same options object, so calls can be chained.
 */
package unnamed;

import android.app.ActivityOptions;
import android.graphics.Rect;

public abstract class LaunchBoundsHelper {
    public static Rect getLaunchBounds(final ActivityOptions activityOptions) {
        return activityOptions.getLaunchBounds();
    }

    public static ActivityOptions setLaunchBounds(final ActivityOptions activityOptions, final Rect launchBounds) {
        return activityOptions.setLaunchBounds(launchBounds);
    }
}
