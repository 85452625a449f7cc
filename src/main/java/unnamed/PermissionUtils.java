package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

/**
 * Static helpers for runtime permissions and shared element callbacks.
 */
public abstract class PermissionUtils {
    /**
     * Calls SharedElementCallback.OnSharedElementsReadyListener#onSharedElementsReady.
     */
    public static void invokeSharedElementsReady(Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
    }

    /**
     * Forwards to {@link Activity#requestPermissions(String[], int)}.
     *
     * @param activity    The target activity.
     * @param permissions The requested permissions.
     * @param requestCode The request code.
     */
    public static void requestRuntimePermissions(Activity activity, String[] permissions, int requestCode) {
        // The platform call needs API 23. The result arrives later through the activity's
        // onRequestPermissionsResult with the same requestCode.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Forwards to {@link Activity#shouldShowRequestPermissionRationale(String)}.
     *
     * @param activity   The target activity.
     * @param permission A permission to check.
     * @return Whether the permission rationale UI should be shown.
     */
    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        // Returns false if the permission was never requested, or if the user chose not to be
        // asked again.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
