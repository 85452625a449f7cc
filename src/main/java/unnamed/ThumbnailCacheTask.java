package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Deferred task that caches icon bitmaps of a page or finishes a pending close.
 */
public final class ThumbnailCacheTask implements Runnable {

    public final int kind;
    public final FolderModule host;
    public final int value;

    public ThumbnailCacheTask(FolderModule host, int value, int kind) {
        this.kind = kind;
        this.host = host;
        this.value = value;
    }

    /**
     * Kind 0 caches thumbnails; every other kind finishes a deferred close.
     */
    @Override public final void run() {
        switch (kind) {
            case 0: generateThumbnails(); break;
            default: checkAndReflow(); break;
        }
    }

    // Renders the top compound drawable of each item on the first page to a
    // bitmap and caches it by item id, if the requested session is still current.
    private void generateThumbnails() {
        HashMap<Long, IconData> cache = host.iconCache;
        // A stale session id returns before clearing, so a newer request's cache is left intact.
        if (value != host.pageSession) return;

        ViewGroup page = (host.contentPager != null) ? host.getPageView(0) : null;
        if (page == null) return;

        // The cache is cleared only after page 0 exists; lastSessionId then records which request
        // filled it.
        cache.clear();
        host.lastSessionId = value;
        int count = page.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = page.getChildAt(i);
            LauncherItemEntity meta = (child instanceof Deletable)
                    ? ((Deletable) child).getMetaData() : null;
            Long key = (meta != null && meta.itemId > 0) ? Long.valueOf(meta.itemId) : null;
            // Items without metadata, or with an id of zero or below, are never cached.
            if (key == null || key.longValue() <= 0) continue;

            IconData data = null;
            if (!host.isPageHidden(child) && child instanceof IconLabelView) {
                IconLabelView tv = (IconLabelView) child;
                Drawable[] drawables = tv.getCompoundDrawables();
                // Index 1 is the top drawable, in left, top, right, bottom order.
                Drawable icon = drawables[1];
                if (icon != null) {
                    Rect bounds = tv.getBounds();
                    // Falls back to the view width when the bounds are empty. The bitmap is
                    // square, so a width of 96 gives a 96x96 bitmap.
                    int w = bounds.width() > 0 ? bounds.width() : child.getWidth();
                    if (w > 0) {
                        Bitmap bmp = ViewFinder2.toBitmap(icon, w, w);
                        if (bmp != null) {
                            data = new IconData(icon, bmp, w);
                        }
                    }
                }
            }
            if (data != null) {
                cache.put(key, data);
            }
        }
    }

    // Finishes a close that was deferred, if this task's generation is still current.
    private void checkAndReflow() {
        // reopenPending is cleared before finishClose, so a second task with the same generation
        // does nothing.
        if (host.reopenPending && value == host.generation) {
            host.reopenPending = false;
            host.finishClose();
        }
    }
}
