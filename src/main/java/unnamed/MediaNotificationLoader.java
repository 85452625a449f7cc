/*
 * Pulls artwork and details from a media notification on whatever thread runs it, then hands them
 * to a receiver on the main thread. run prefers the notification's large icon and falls back to
 * the picture bitmap in its extras. It fills a SearchResultCollector with that drawable, the media
 * info, title, subtitle, content intent, controller and flag. Then it posts an IndexedTaskRunnable
 * that carries the callback, id and collector.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.session.MediaController;

final public class MediaNotificationLoader implements Runnable {
    public final NotificationBadgeReceiver callback;
    public final Notification notification;
    public final Context context;
    public final MediaInfo mediaInfo;
    public final String title;
    public final String subtitle;
    public final MediaController controller;
    public final boolean explicitFlag;
    public final int id;

    public MediaNotificationLoader(NotificationBadgeReceiver notificationBadgeReceiver, Notification notification, Context context, MediaInfo mediaInfo, String str, String str2, MediaController openingActivity, boolean editMode, int i) {
        callback = notificationBadgeReceiver;
        this.notification = notification;
        this.context = context;
        this.mediaInfo = mediaInfo;
        title = str;
        subtitle = str2;
        controller = openingActivity;
        explicitFlag = editMode;
        id = i;
    }

    public final void run() {
        Notification openingActivity = notification;
        Drawable drawable = null;
        if (openingActivity.getLargeIcon() != null) {
            Icon icon = notification.getLargeIcon();
            // loadDrawable may still return null, which lets the picture fallback below run.
            drawable = icon.loadDrawable(this.context);
        }
        if (drawable == null) {
            // Without a picture either, drawable stays null and the receiver gets no artwork.
            Bitmap artwork = (Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE);
            if (artwork != null) {
                Resources resources = this.context.getResources();
                drawable = new BitmapDrawable(resources, artwork);
            }
        }
        SearchResultCollector state = new SearchResultCollector();
        state.query = mediaInfo;
        state.groups = drawable;
        state.host = title;
        state.seen = subtitle;
        state.best = this.notification.contentIntent;
        state.combined = controller;
        state.preferBest = explicitFlag;
        // State is fully filled before posting, so the receiver sees every field set; 23 selects
        // the dispatch case.
        ThreadUtils.runOnMainThread(new IndexedTaskRunnable(callback, id, state, 23));
    }
}
