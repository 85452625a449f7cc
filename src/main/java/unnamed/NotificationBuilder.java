package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Collects the parts of a notification for one channel and builds it. notification carries the
 * small icon and the flags; a style set with setStyle adds expanded text.
 */
public final class NotificationBuilder {
    /**
     * Longer texts are cut to this many characters, as the system would show no more.
     */
    public static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    public int priority;
    public TaggedHolder3 style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence formatText(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    /**
     * The style's secondary text becomes the expanded (big) text.
     */
    public void setStyle(TaggedHolder3 style) {
        this.style = style;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setPriority(priority);
        if (style != null && style.secondary != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText((CharSequence) style.secondary));
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
