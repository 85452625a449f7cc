/*
 * Static wrappers that return a NotificationManager's notifications-enabled flag and its
 * importance level; a null manager throws NullPointerException.
 */
package unnamed;

import android.app.NotificationManager;

public abstract class NotificationUtils {
    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager notificationManager) {
        return notificationManager.getImportance();
    }
}
