/*
 * Asks the given Activity whether to show a rationale before requesting the named runtime
 * permission.
 */
package unnamed;

import android.app.Activity;

/**
 * Runtime permission helpers for activities.
 */
public abstract class ActivityPermissions {

  public static boolean shouldShowPermissionRationale(
      Activity activity,
      String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }
}
