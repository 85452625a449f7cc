/*
 * Builds preview data for each setup item on the thread running it and hands each result to the
 * owner one item at a time. Each result is posted to the main thread together with a latch, and
 * the loop waits on that latch before moving on. The loop stops early when the owner is paused, or
 * when the owner's load token no longer equals the generation this loader was created with.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThumbnailLoader
implements Runnable {
    public final MySetupsPanel owner;
    public final ArrayList items;
    public final int generation;
    public final Context context;
    public final int maxWidth;
    public final int maxHeight;
    public final int thumbWidth;
    public final int thumbHeight;

    public ThumbnailLoader(MySetupsPanel owner, ArrayList items, int generation, Context context, int maxWidth, int maxHeight, int thumbWidth, int thumbHeight) {
        this.owner = owner;
        this.items = items;
        this.generation = generation;
        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    @Override
    public final void run() {
        // Both checks run before each item, so a pause or a newer load takes effect at the next
        // item.
        for (int n = 0; n < this.items.size() && !this.owner.mPaused && this.generation == this.owner.mLoadToken; n++) {
            IconRequest iconRequest = (IconRequest) this.items.get(n);
            // Items already marked failed are skipped without posting anything.
            if (!iconRequest.failed) {
                Context context = this.context;
                SettingsData iconSource = iconRequest.source;
                AtomicInteger applyCounter = ThemeUtils.applyCounter;
                ThemePreviewSection previewModel = ThemePreviewRenderer.sectionFor(iconSource.launcherStyle, false).copy();
                // The thumbnail is decoded first, with the wallpaper image as the fallback; both
                // may still give null.
                Bitmap bitmap = MySetupsPanel.decodeSampledBitmap(context, iconSource.thumbnailPath);
                if (bitmap == null) {
                    bitmap = MySetupsPanel.decodeSampledBitmap(context, iconSource.wallpaperPath);
                }
                boolean changed;
                try {
                    // changed is true only when all of these hold: the applied state names this
                    // item's id and wallpaper path, its level is above 0, the wallpaper file
                    // exists, and its payload differs from position 1 or from that level. Anything
                    // else, including a RuntimeException, gives false.
                    if (!TextUtils.isEmpty(iconSource.id) && !TextUtils.isEmpty(iconSource.wallpaperPath)) {
                        TextConfig appliedState = WallpaperStateUtils.loadAppliedState(context, true);
                        int level = appliedState.level;
                        String label = appliedState.isRequired;
                        if (TextUtils.equals(appliedState.detail, iconSource.id) && !TextUtils.isEmpty(label)
                                && TextUtils.equals(label, iconSource.wallpaperPath) && level > 0
                                && WallpaperStateUtils.resolveWallpaperFile(context, iconSource.wallpaperPath).isFile()) {
                            // The system wallpaper (its kind and id) must still be the static one applied.
                            GuidePosition payload = (GuidePosition) appliedState.isHidden;
                            changed = payload.position != 1 || payload.length != level;
                        } else {
                            changed = false;
                        }
                    } else {
                        changed = false;
                    }
                } catch (RuntimeException runtimeException) {
                    changed = false;
                }
                boolean missingWallpaper = ThemeUtils.isDefaultThemeMissingWallpaper(context, iconSource);
                ThumbnailResult installState = new ThumbnailResult(previewModel, changed, bitmap, missingWallpaper);
                CountDownLatch latch = new CountDownLatch(1);
                // The posted task gets the index, the result and the latch, and this loop does not
                // continue until the latch reaches zero.
                ThreadUtils.runOnMain(new TaskRunnable7(this, n, installState, latch, 11));
                try {
                    latch.await();
                } catch (InterruptedException interruptedException) {
                    Thread.currentThread().interrupt();
                    Bitmap pending = installState.bitmap;
                    if (pending != null && !pending.isRecycled()) {
                        installState.bitmap.recycle();
                    }
                    installState.bitmap = null;
                    return;
                }
            }
        }
    }
}
