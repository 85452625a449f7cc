/*
 * Keeps one shared copy of the device wallpaper, cropped to the screen, along with a blurred
 * thumbnail of it, all guarded by a single lock. requestUpdate throttles requests, records weakly
 * held listeners and schedules a background task, while loadWallpaper does the slow loading
 * outside the lock. loadWallpaper gets the bitmap from the applied theme or from WallpaperManager,
 * crops and blurs it, and stores it through storeResult. Each locked step compares the caller's
 * request number with requestGeneration and stops once reset has moved it on. requestLoad
 * schedules a separate scaled copy for the current targetSize.
 */
package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BlurCache {

    /**
     * The singleton, created lazily by getInstance.
     */
    public static volatile BlurCache instance;

    /**
     * Guards every mutable field below; storeResult expects its caller to hold it.
     */
    public final Object lock = new Object();
    /**
     * Holds WeakReference<Runnable> entries, so a registered listener does not keep its owner
     * alive.
     */
    public final ArrayList callbacks = new ArrayList<>();
    public final ArrayList scaledCallbacks = new ArrayList<>();
    public Bitmap wallpaper;
    public Bitmap thumbnail;
    /**
     * Integer.MIN_VALUE means nothing has been loaded since reset, and loadWallpaper never treats
     * that as a match.
     */
    public int wallpaperId = Integer.MIN_VALUE;
    /**
     * When null, the system wallpaper may be read directly; otherwise the theme wallpaper is tried
     * first and system access depends on SDK level or permission.
     */
    public volatile BackendClient themeProvider;

    public Bitmap scaledWallpaper;
    public int scaledSize;
    public int targetSize;
    public boolean loading;

    public volatile String source = "none";
    public int wallpaperWidth;
    public int wallpaperHeight;
    public int wallpaperRotation;
    /**
     * Bumped by reset; the blur loop in loadWallpaper compares it to detect a change while it was
     * blurring.
     */
    public long generation;

    public int thumbnailSize;
    /**
     * Compared with the request argument of loadWallpaper; any mismatch makes that load give up
     * without storing.
     */
    public long requestGeneration;

    public long lastUpdateTime;
    public boolean scheduled;

    private static final long REQUEST_INTERVAL_MS = 1500L;

    public final Bitmap getWallpaper() {
        synchronized (lock) {
            return wallpaper != null && !wallpaper.isRecycled() ? wallpaper : null;
        }
    }

    public final Bitmap getThumbnail() {
        synchronized (lock) {
            return thumbnail != null && !thumbnail.isRecycled() ? thumbnail : null;
        }
    }

    public final int getWidth() {
        synchronized (lock) {
            return wallpaper == null ? 0 : wallpaperWidth;
        }
    }

    public final int getHeight() {
        synchronized (lock) {
            return wallpaper == null ? 0 : wallpaperHeight;
        }
    }

    /**
     * Double-checked locking on the volatile instance field, so at most one BlurCache is created
     * even under concurrent first calls.
     */
    public static BlurCache getInstance() {
        BlurCache cur = instance;
        if (cur == null) {
            synchronized (BlurCache.class) {
                cur = instance;
                if (cur == null) instance = cur = new BlurCache();
            }
        }
        return cur;
    }

    /**
     * With drain false, returns an empty list and leaves the registrations alone. Otherwise it
     * collects the listeners still alive and clears every entry, including cleared references, so
     * each listener runs at most once per drain.
     */
    public static List drainCallbacks(BlurCache cache, boolean drain) {
        ArrayList callbacks = cache.callbacks;
        if (!drain) {
            return Collections.EMPTY_LIST;
        }
        ArrayList list = new ArrayList<>();
        for (WeakReference reference : (ArrayList<WeakReference>) callbacks) {
            Runnable runnable = (Runnable) reference.get();
            if (runnable != null) {
                list.add(runnable);
            }
        }
        callbacks.clear();
        return list;
    }

    /**
     * Returns the size still to be produced, or 0 when none is needed. For example, with
     * targetSize 540 and a scaled copy of 270, it returns 540; with a matching, unrecycled copy,
     * it returns 0.
     */
    public static int pendingScaledSize(BlurCache cache, boolean enabled) {
        if (enabled && cache.targetSize > 0) {
            Bitmap scaled = cache.scaledWallpaper;
            if (scaled == null || scaled.isRecycled() || cache.scaledSize != cache.targetSize) {
                return cache.targetSize;
            }
        }
        return 0;
    }

    /**
     * Runs off the main thread. request is the requestGeneration value seen when the load was
     * queued, and every locked section checks it again.
     */
    public static void loadWallpaper(BlurCache cache, Context context, long request) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.max(1, metrics.widthPixels);
        int height = Math.max(1, metrics.heightPixels);
        try {
            // The value is read but not used.
            ((Boolean) ((WallpaperSettings) AppComponents.components.serviceContainer
                    .get(WallpaperSettings.class)).setting.getValue()).booleanValue();
        } catch (RuntimeException e) {
        }
        int targetWidth = ArgbUtils.scaleAtLeast(width, 1.0F, 1);
        int targetHeight = ArgbUtils.scaleAtLeast(height, 1.0F, 1);
        // Stays -1 when a live wallpaper is set or the query fails; the -1 can still match a
        // stored -1 on the next run.
        int wallpaperId = -1;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (manager.getWallpaperInfo() == null) {
                wallpaperId = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
            }
        } catch (RuntimeException e) {
        }
        // The thumbnail size that the blur must produce, which is also checked against
        // thumbnailSize.
        int thumbTarget = AppUtils4.getWorkerCount();

        long generation;
        boolean reused;
        Bitmap wallpaper;
        String source;
        synchronized (cache.lock) {
            if (request != cache.requestGeneration) return;
            generation = cache.generation;
            // The stored wallpaper counts only if it was made for the same screen size and the
            // same static wallpaper id.
            boolean wallpaperValid = cache.wallpaper != null && !cache.wallpaper.isRecycled()
                    && cache.wallpaperWidth == width && cache.wallpaperHeight == height
                    && cache.wallpaperRotation == 0 && cache.wallpaperId == wallpaperId
                    && wallpaperId != Integer.MIN_VALUE;
            boolean thumbValid = cache.thumbnail != null && !cache.thumbnail.isRecycled()
                    && cache.thumbnailSize == thumbTarget;
            // Both are up to date, so there is nothing to do.
            if (wallpaperValid && thumbValid) return;
            // Only the thumbnail is stale, so the existing wallpaper is blurred again without
            // reloading it.
            if (wallpaperValid) {
                wallpaper = cache.wallpaper;
                source = cache.source;
                reused = true;
            } else {
                wallpaper = null;
                source = "none";
                reused = false;
            }
        }

        if (!reused) {
            BackendClient provider = cache.themeProvider;
            // Without a theme provider, reading the system wallpaper is always allowed.
            boolean canReadSystem = provider == null;
            if (provider != null) {
                try {
                    // The program's rule for reading the system wallpaper (WallpaperDelegate.allowDrawable).
                    canReadSystem = android.os.Build.VERSION.SDK_INT >= 27
                            || ThemePackageUtils.checkSelfPermissionCompat(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
                } catch (RuntimeException | OutOfMemoryError e) {
                    canReadSystem = false;
                }
                try {
                    if (WallpaperUtils.isWallpaperApplied(context)) {
                        wallpaper = WallpaperStateUtils.loadAppliedWallpaperBitmap(context, targetWidth, targetHeight).bitmap;
                    }
                    if (wallpaper != null) {
                        source = "dna_theme_wallpaper";
                    }
                } catch (RuntimeException | OutOfMemoryError e) {
                    wallpaper = null;
                }
            }
            // Loading the theme wallpaper can be slow, so the request is checked again before
            // trying the system wallpaper.
            synchronized (cache.lock) {
                if (request != cache.requestGeneration) return;
            }
            if (wallpaper == null && canReadSystem) {
                WallpaperManager manager;
                WallpaperInfo info;
                try {
                    manager = WallpaperManager.getInstance(context);
                    info = manager.getWallpaperInfo();
                } catch (RuntimeException e) {
                    manager = null;
                    info = null;
                }
                // Live wallpapers have no bitmap to read.
                if (manager != null && info == null) {
                    // This first pass only reads the image dimensions, without decoding any
                    // pixels.
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    Bitmap bitmap = null;
                    try {
                        boolean hasFile;
                        try (ParcelFileDescriptor file = manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
                            hasFile = file != null;
                            if (hasFile) {
                                BitmapFactory.decodeFileDescriptor(file.getFileDescriptor(), null, bounds);
                            }
                        }
                        if (hasFile && bounds.outWidth > 0 && bounds.outHeight > 0) {
                            // A new descriptor is opened for the full decode, because the bounds
                            // pass has already read from the first one.
                            try (ParcelFileDescriptor file = manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
                                if (file != null) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                    int sampleSize = 1;
                                    // Doubles the sample size while half the current sampled size
                                    // still covers the target. Example: a 4320x2400 image with a
                                    // 1080x600 target goes 1→2→4 and stops before 8 (540<1080), so
                                    // decoding yields about 1080x600.
                                    while (bounds.outWidth / (sampleSize * 2) >= targetWidth
                                            && bounds.outHeight / (sampleSize * 2) >= targetHeight) {
                                        sampleSize *= 2;
                                    }
                                    options.inSampleSize = Math.max(1, sampleSize);
                                    FileDescriptor descriptor = file.getFileDescriptor();
                                    bitmap = BitmapFactory.decodeFileDescriptor(descriptor, null, options);
                                }
                            }
                        }
                    } catch (IOException | RuntimeException | OutOfMemoryError e) {
                        bitmap = null;
                    }
                    // If the decode failed, the bitmap from getDrawable is used instead; that
                    // bitmap belongs to the system, so decoded stays false and it is never
                    // recycled.
                    boolean decoded = bitmap != null;
                    if (bitmap == null) {
                        try {
                            Drawable drawable = manager.getDrawable();
                            if (drawable instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                                if (bitmap == null || bitmap.isRecycled()) {
                                    bitmap = null;
                                }
                            }
                        } catch (RuntimeException | OutOfMemoryError e) {
                            bitmap = null;
                        }
                    }
                    if (bitmap != null) {
                        try {
                            wallpaper = centerCrop(bitmap, targetWidth, targetHeight);
                            // Only a bitmap decoded here is owned and may be recycled.
                            if (decoded && wallpaper != bitmap && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } catch (RuntimeException | OutOfMemoryError e) {
                            wallpaper = null;
                        }
                    }
                }
                // On failure, source keeps its earlier value, which is "none" on this path.
                source = wallpaper != null ? "wallpaper_manager" : source;
            }
        }

        if (wallpaper != null) {
            // The blur runs outside the lock. If generation changed while it ran, the thumbnail
            // size is read again and the blur is redone, so a thumbnail of an outdated size is
            // never stored.
            while (true) {
                Bitmap blurred = ImageUtils.blurBitmap(wallpaper, 5, thumbTarget);
                synchronized (cache.lock) {
                    if (request != cache.requestGeneration) return;
                    long current = cache.generation;
                    if (generation == current) {
                        // Passing reused keeps the scaled copy only when the base wallpaper did
                        // not change.
                        cache.storeResult(wallpaper, blurred, thumbTarget, source, wallpaperId,
                                width, height, 0, reused);
                        return;
                    }
                    // The generation changed meanwhile; blur again with the current size.
                    thumbTarget = AppUtils4.getWorkerCount();
                    generation = current;
                }
            }
        }
        // A failed load is still recorded, so the cleared bitmaps, id and source show that the
        // attempt happened.
        synchronized (cache.lock) {
            if (request == cache.requestGeneration) {
                cache.storeResult(null, null, 0, source, wallpaperId, width, height, 0, reused);
            }
        }
    }

    public final void requestUpdate(Runnable listener) {
        DnaLauncherApp app = DnaLauncherApp.instance;
        if (app == null) return;

        // The thumbnail counts as required only when the layout mode is not 0.
        boolean needList = AppUtils4.getLayoutMode() != 0;
        int thumbTarget = AppUtils4.getWorkerCount();

        synchronized (lock) {
            // Fresh means an update finished less than 1500 ms ago. For example, lastUpdateTime
            // 10000 and now 11000 give 1000 < 1500; the 0 set by reset is never fresh.
            boolean fresh = lastUpdateTime != 0
                    && SystemClock.uptimeMillis() - lastUpdateTime < REQUEST_INTERVAL_MS;
            boolean hasWp = wallpaper != null && !wallpaper.isRecycled();
            boolean hasThumb = !needList || (thumbnail != null && !thumbnail.isRecycled()
                    && thumbnailSize == thumbTarget);
            if (fresh && hasWp && hasThumb) return;

            if (listener != null) {
                boolean found = false;
                // Scans from the end so that removing cleared references does not skip any
                // entries. A listener is registered only once, compared by identity.
                for (int i = callbacks.size() - 1; i >= 0; i--) {
                    Runnable r = (Runnable) ((WeakReference) callbacks.get(i)).get();
                    if (r == null) { callbacks.remove(i); continue; }
                    if (r == listener) { found = true; break; }
                }
                if (!found) callbacks.add(new WeakReference<>(listener));
            }
            // A recent attempt produced no wallpaper, so the listener is kept but no new load
            // starts until the interval passes.
            if (fresh && !hasWp) return;
            // A task is already pending, so this call only registers its listener.
            if (scheduled) return;
            scheduled = true;
        }

        ThreadUtils.executeCached(new TaskRunnable11(14, this, app));
    }

    /**
     * Acts only when size matches the current targetSize, so a request for an outdated size is
     * dropped. The loading flag stops a second task from starting while one runs, and a scaled
     * copy needs the base wallpaper to exist.
     */
    public static void requestLoad(BlurCache cache, int size) {
        boolean shouldLoad;
        synchronized (cache.lock) {
            if (size <= 0 || cache.targetSize != size) return;
            boolean hasScaled = cache.scaledWallpaper != null
                    && !cache.scaledWallpaper.isRecycled()
                    && cache.scaledSize == size;
            shouldLoad = !hasScaled && !cache.loading
                    && cache.wallpaper != null && !cache.wallpaper.isRecycled();
            if (shouldLoad) cache.loading = true;
        }
        if (shouldLoad) {
            ThreadUtils.executeCached(new TaskRunnable8(cache, size, 23));
        }
    }

    /**
     * Fills a new w×h ARGB_8888 bitmap with the centered part of src that has the target aspect
     * ratio. Example: src 1000x2000 to 1000x1000 has ratio 0.5 < 1, so srcH=1000, startY=500, and
     * rows 500–1500 are drawn.
     */
    public static Bitmap centerCrop(Bitmap src, int w, int h) {
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        float target = (float) w / h;
        float imgRatio = (float) src.getWidth() / src.getHeight();
        Rect srcR;
        if (imgRatio > target) {
            int srcW = ArgbUtils.scaleAtLeast(src.getHeight(), target, 1);
            int startX = Math.max(0, (src.getWidth() - srcW) / 2);
            srcR = new Rect(startX, 0, Math.min(src.getWidth(), startX + srcW),
                    src.getHeight());
        } else {
            int srcH = Math.max(1, Math.round(src.getWidth() / target));
            int startY = Math.max(0, (src.getHeight() - srcH) / 2);
            srcR = new Rect(0, startY, src.getWidth(), Math.min(src.getHeight(), startY + srcH));
        }
        canvas.drawBitmap(src, srcR, new Rect(0, 0, w, h), p);
        return dst;
    }

    /**
     * Widths, heights and rotation are zeroed when wp is null, and thumbnailSize when blurred is
     * null, so the getters and the validity checks in loadWallpaper never match a missing bitmap.
     */
    public final void storeResult(Bitmap wp, Bitmap blurred,
                              int thumbTarget, String source, int wallpaperId,
                              int wallpaperWidth, int wallpaperHeight, int wallpaperRotation,
                              boolean preserveScaled) {
        this.wallpaper = wp;
        this.thumbnail = blurred;
        this.thumbnailSize = blurred == null ? 0 : thumbTarget;
        if (!preserveScaled) {
            scaledWallpaper = null;
            scaledSize = 0;
        }
        this.source = source;
        this.wallpaperId = wallpaperId;
        this.wallpaperWidth = wp == null ? 0 : wallpaperWidth;
        this.wallpaperHeight = wp == null ? 0 : wallpaperHeight;
        this.wallpaperRotation = wp == null ? 0 : wallpaperRotation;
    }

    /**
     * Increasing both counters makes any load in progress stop at its next check instead of
     * storing stale bitmaps. Listeners, scheduled, loading and targetSize are left unchanged.
     */
    public final void reset() {
        synchronized (lock) {
            generation++;
            requestGeneration++;
            lastUpdateTime = 0L;
            wallpaperId = Integer.MIN_VALUE;
            wallpaper = null;
            thumbnail = null;
            thumbnailSize = 0;
            scaledWallpaper = null;
            scaledSize = 0;
            source = "none";
            wallpaperWidth = 0;
            wallpaperHeight = 0;
            wallpaperRotation = 0;
        }
    }
}
