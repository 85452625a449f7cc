/*
 * Static Activity helpers: a bubble-launch check, and a permission-rationale query that tries
 * PackageManager through reflection first.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

public abstract class PermissionUtils2 {
    public static boolean wasLaunchedFromBubble(Activity activity) {
        return activity.isLaunchedFromBubble();
    }

    public static boolean shouldShowPermissionRationale(Activity activity, String str) {
        // The reflective call runs on the application's PackageManager, and only the three
        // reflective exceptions fall back to Activity.shouldShowRequestPermissionRationale.
        try {
            return ((Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class}).invoke(activity.getApplication().getPackageManager(), str)).booleanValue();
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            return activity.shouldShowRequestPermissionRationale(str);
        }
    }
}
