/*
 * Static helpers that read and set an ActivityOptions' launch bounds; setBounds returns whatever
 * the platform setter returns, so calls can be chained.
 */
package unnamed;

import android.app.ActivityOptions;
import android.graphics.Rect;

public abstract class ActivityOptionsBounds {
    public static Rect getBounds(ActivityOptions activityOptions) {
        return activityOptions.getLaunchBounds();
    }

    public static ActivityOptions setBounds(ActivityOptions activityOptions, Rect bounds) {
        return activityOptions.setLaunchBounds(bounds);
    }
}
