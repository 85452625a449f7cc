package notification;

import android.app.PendingIntent;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;

/**
 * One posted notification as the home screen shows it: the app (and user) that posted it, its icon,
 * title and text, what tapping it opens, the media session it controls (or null) and whether the
 * user may dismiss it.
 */
public class NotificationData {
    public final NotificationOwnerInfo ownerInfo;
    public final Drawable smallIcon;
    public final String title;
    public final String content;
    public final PendingIntent contentIntent;
    public final MediaController mediaController;
    public final boolean dismissEnable;

    public NotificationData(NotificationOwnerInfo ownerInfo, Drawable smallIcon, String title, String content,
                            PendingIntent contentIntent, MediaController mediaController, boolean dismissEnable) {
        this.ownerInfo = ownerInfo;
        this.smallIcon = smallIcon;
        this.title = title;
        this.content = content;
        this.contentIntent = contentIntent;
        this.mediaController = mediaController;
        this.dismissEnable = dismissEnable;
    }
}
