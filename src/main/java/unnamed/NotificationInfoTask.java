/*
 * Collects a notification's display data on whatever thread runs it, then hands the result to the
 * main thread. An image is taken from the large icon, or from the android.picture bitmap extra. It
 * is bundled with the stored session, title, text, content intent, media controller and flag into
 * a SearchResultCollector. That bundle goes, together with the owner and requestId, into an
 * IndexedTaskRunnable posted through ThreadUtils.runOnMain.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.session.MediaController;

public final class NotificationInfoTask implements Runnable {
    public final NotificationBadgeReceiver owner;
    public final Notification notification;
    public final Context context;
    public final CompositeKey session;
    public final String title;
    public final String text;
    public final MediaController controller;
    public final boolean preferBest;
    public final int requestId;

    @Override
    public final void run() {
        Drawable drawable;

        Notification notification = this.notification;

        Icon largeIcon = notification.getLargeIcon();

        Context ctx = this.context;

        // Icon.loadDrawable can return null, so the fallback below also covers a large icon that
        // fails to load.
        if (largeIcon != null) {
            drawable = notification.getLargeIcon().loadDrawable(ctx);
        } else {
            drawable = null;
        }

        // The bitmap is wrapped with the context's resources. If neither source gives an image,
        // groups is set to null.
        if (drawable == null) {
            Bitmap bitmap = (Bitmap) notification.extras.getParcelable("android.picture");
            if (bitmap != null) {
                Resources resources = ctx.getResources();
                drawable = new BitmapDrawable(resources, bitmap);
            }
        }
        PendingIntent contentIntent = notification.contentIntent;

        SearchResultCollector info = new SearchResultCollector();
        info.query = session;
        info.groups = drawable;
        info.host = title;
        info.seen = this.text;
        info.best = contentIntent;
        info.combined = controller;
        info.preferBest = preferBest;
        NotificationBadgeReceiver owner = this.owner;
        final int requestId = this.requestId;
        ThreadUtils.runOnMain(new IndexedTaskRunnable(owner, requestId, info, 23));
    }

    public NotificationInfoTask(NotificationBadgeReceiver owner, Notification notification, Context context, CompositeKey session, String title, String text, MediaController controller, boolean z, int requestId) {
        this.owner = owner;
        this.notification = notification;
        this.context = context;
        this.session = session;
        this.title = title;
        this.text = text;
        this.controller = controller;
        // The constructor parameter z is stored as preferBest.
        this.preferBest = z;
        this.requestId = requestId;
    }
}
