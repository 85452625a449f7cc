package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification rights: holds the system NotificationManager for a context, and answers
 * or asks for notification access (the app's notification listener being enabled).
 */
public final class NotificationAccess {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationAccess(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Whether the app's notification listener is enabled in the system settings. */
    public static boolean isGranted() {
        return LauncherUtils.isNotificationListenerEnabled();
    }

    /** Opens the system screen where notification access is granted. */
    public static void requestAccess(Context context) {
        LauncherUtils.openNotificationListenerSettings(context);
    }
}
