package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts a notification under an id derived from its channel, so each channel shows one
 * notification and a new post replaces the previous one.
 */
public final class NotificationPoster {
    public final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
    }

    public void notify(Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = notification.getChannelId();
        manager.notify(channelId == null ? 0 : channelId.hashCode(), notification);
    }
}
