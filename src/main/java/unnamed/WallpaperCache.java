/*
 * Keeps one shared copy of the current wallpaper bitmap, a blurred copy and an optional thumbnail
 * blurred at a requested key, all guarded by lock. addCallback registers weakly held callbacks
 * and, when the cache is stale, sets refreshPending and starts a background task. loadWallpaper
 * picks a theme wallpaper or the system wallpaper, blurs it outside the lock, and stores the
 * result through store only if version has not changed; if generation changed, it blurs again.
 * clear raises both counters, which makes loads already running give up. scheduleLoad and
 * buildThumbnail run one thumbnail job at a time and chain on to the newest pendingKey.
 */
package unnamed;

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

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class WallpaperCache {

    /**
     * While set, loadWallpaper first tries the applied theme wallpaper and asks this object
     * whether the system wallpaper may be the fallback; while null, it goes straight to the system
     * wallpaper.
     */
    public volatile FolderLabelFactory themeSource;
    public static volatile WallpaperCache instance;
    public Bitmap wallpaperBitmap;
    public Bitmap cachedBitmap;
    public int thumbnailKey;
    /**
     * The worker count passed as blurBitmap's last argument when cachedBitmap was made, or 0 with
     * no blurred copy; a mismatch with the current count makes the blur stale.
     */
    public int cachedBitmapKey;
    /**
     * clear raises both counters; loadWallpaper drops its result when version differs and blurs
     * again when only generation differs.
     */
    public long generation;
    public long version;
    /**
     * Uptime in milliseconds of the last refresh; addCallback treats a value under 1500 ms old as
     * fresh, and 0 as never refreshed.
     */
    public long lastUpdateTime;
    /**
     * While set, addCallback only registers callbacks and starts no further refresh task.
     */
    public boolean refreshPending;
    public volatile String sourceTag = "none";
    public int wallpaperWidth;
    public int wallpaperHeight;
    /**
     * Integer.MIN_VALUE means no known id, and loadWallpaper never counts it as a match.
     */
    public int wallpaperId = Integer.MIN_VALUE;
    public final Object lock = new Object();
    /**
     * Weak references, so a registered runnable does not keep its owner alive; cleared entries are
     * pruned during addCallback's duplicate scan.
     */
    public final ArrayList callbacks = new ArrayList();
    public Bitmap thumbnailBitmap;
    /**
     * Blur key most recently asked for as a thumbnail; 0 or less means none is wanted.
     */
    public int pendingKey;
    /**
     * True while a thumbnail job is queued or running, which keeps scheduleLoad from starting a
     * second one.
     */
    public boolean scheduled;
    /**
     * Weak references to the objects buildThumbnail hands a finished thumbnail to.
     */
    public final ArrayList pendingRunnables = new ArrayList();

    public final void addCallback(Runnable runnable) {
        CoreApplication app = CoreApplication.instance;
        if (app == null) {
            return;
        }

        // A blur is required only when the layout mode is nonzero, and then the cached blur must
        // have been made with the current worker count.
        boolean needsBlur = AppUtils4.getLayoutMode() != 0;
        int workers = AppUtils4.getWorkerCount();

        synchronized (lock) {
            // A refresh 1000 ms ago counts as fresh; one 1500 ms or more ago does not.
            boolean isFresh = this.lastUpdateTime != 0L
                    && SystemClock.uptimeMillis() - this.lastUpdateTime < 1500L;
            boolean hasWallpaper = this.wallpaperBitmap != null
                    && !this.wallpaperBitmap.isRecycled();
            boolean blurReady = !needsBlur || (cachedBitmap != null && !cachedBitmap.isRecycled()
                    && this.cachedBitmapKey == workers);
            // A fresh and complete cache needs no work, and the runnable is not registered at all.
            if (isFresh && hasWallpaper && blurReady) {
                return;
            }

            if (runnable != null) {
                boolean duplicate = false;
                // The scan runs backwards so that removing cleared references skips no entry; the
                // same runnable instance is registered only once.
                for (int i = this.callbacks.size() - 1; i >= 0; i--) {
                    Runnable existing = (Runnable) ((WeakReference) this.callbacks.get(i)).get();
                    if (existing == null) {
                        this.callbacks.remove(i);
                    } else if (existing == runnable) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    this.callbacks.add(new WeakReference(runnable));
                }
            }

            // A fresh cache without a wallpaper means a recent load found none, so no new load
            // starts; the callback still waits for a later refresh.
            if (isFresh && !hasWallpaper) {
                return;
            }
            if (refreshPending) {
                return;
            }
            refreshPending = true;
        }

        // The task is submitted after the lock is released, so submitting never holds lock.
        ThreadUtils.executeParallel(new DispatchRunnable3(20, this, app));
    }

    /**
     * Returns the live registered runnables and empties the list; with notify false it returns an
     * empty list and leaves the registrations in place. It takes no lock of its own, while
     * addCallback changes the same list under lock.
     */
    public static List drainCallbacks(WallpaperCache cache, boolean notify) {
        ArrayList callbacks = cache.callbacks;
        if (!notify) {
            return Collections.emptyList();
        }
        List runnables = new ArrayList();
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            Runnable runnable = (Runnable) ((WeakReference) iterator.next()).get();
            if (runnable != null) {
                runnables.add(runnable);
            }
        }
        callbacks.clear();
        return runnables;
    }

    /**
     * Writes every wallpaper field without locking; both calls in loadWallpaper hold lock. A null
     * wallpaper zeroes the size and a null blur zeroes its key, while keepThumbnail keeps a
     * thumbnail that was built from the same reused wallpaper.
     */
    public final void store(Bitmap wallpaper, Bitmap blurred, int blurRadius, String source,
                       int id, int width, int height, boolean keepThumbnail) {
        this.wallpaperBitmap = wallpaper;
        this.cachedBitmap = blurred;
        this.cachedBitmapKey = blurred == null ? 0 : blurRadius;
        if (!keepThumbnail) {
            this.thumbnailBitmap = null;
            this.thumbnailKey = 0;
        }
        this.sourceTag = source;
        this.wallpaperId = id;
        this.wallpaperWidth = wallpaper == null ? 0 : width;
        this.wallpaperHeight = wallpaper == null ? 0 : height;
    }

    public final void clear() {
        synchronized (lock) {
            // Raising both counters makes any load that began before this call discard its result.
            generation++;
            version++;
            this.lastUpdateTime = 0L;
            this.wallpaperId = Integer.MIN_VALUE;
            this.wallpaperBitmap = null;
            this.cachedBitmap = null;
            this.cachedBitmapKey = 0;
            this.thumbnailBitmap = null;
            this.thumbnailKey = 0;
            this.sourceTag = "none";
            this.wallpaperWidth = 0;
            this.wallpaperHeight = 0;
        }
    }

    public final Bitmap getWallpaperBitmap() {
        synchronized (lock) {
            // A recycled bitmap is reported as null, so callers never draw a freed bitmap.
            return (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) ? wallpaperBitmap : null;
        }
    }

    public final Bitmap getCachedBitmap() {
        synchronized (lock) {
            return (cachedBitmap != null && !cachedBitmap.isRecycled()) ? cachedBitmap : null;
        }
    }

    public final int getWallpaperWidth() {
        synchronized (lock) {
            // The size reads 0 whenever no wallpaper is held, whatever the stored width.
            return wallpaperBitmap == null ? 0 : wallpaperWidth;
        }
    }

    public final int getWallpaperHeight() {
        synchronized (lock) {
            return wallpaperBitmap == null ? 0 : wallpaperHeight;
        }
    }

    /**
     * Gives the key a thumbnail job should build, or 0 when no thumbnail is needed, no key is
     * pending, or the current thumbnail already matches. With pendingKey 8 and thumbnailKey 4 it
     * returns 8. It takes no lock itself.
     */
    public static int cachedThumbnailKey(WallpaperCache cache, boolean needsThumbnail) {
        return (needsThumbnail && cache.pendingKey > 0
                && (cache.thumbnailBitmap == null || cache.thumbnailBitmap.isRecycled()
                || cache.thumbnailKey != cache.pendingKey))
                ? cache.pendingKey
                : 0;
    }

    public static void scheduleLoad(WallpaperCache cache, int key) {
        boolean schedule;
        synchronized (cache.lock) {
            // A key that is no longer the pending one is dropped, since a newer request replaced
            // it.
            if (key <= 0 || cache.pendingKey != key) {
                return;
            }
            boolean hasThumbnail = cache.thumbnailBitmap != null
                    && !cache.thumbnailBitmap.isRecycled()
                    && cache.thumbnailKey == key;
            // No job starts when the right thumbnail exists, a job is already running or there is
            // no usable wallpaper to blur.
            if (hasThumbnail
                    || cache.scheduled
                    || cache.wallpaperBitmap == null
                    || cache.wallpaperBitmap.isRecycled()) {
                schedule = false;
            } else {
                cache.scheduled = true;
                schedule = true;
            }
        }

        if (schedule) {
            // Submitted after the lock is released; if a job is already running, buildThumbnail
            // checks pendingKey again when it ends.
            ThreadUtils.executeParallel(new CallbackTask(cache, key, 22));
        }
    }

    /**
     * The thumbnail job scheduleLoad starts (CallbackTask 22): the wallpaper blurred at radius key,
     * kept when the wallpaper is still the same and handed to the registered ripple drawables; a
     * key requested meanwhile starts the next job.
     */
    public static void buildThumbnail(WallpaperCache cache, int key) {
        Bitmap wallpaper;
        synchronized (cache.lock) {
            wallpaper = cache.wallpaperBitmap;
        }
        // The blur runs outside the lock; a missing or recycled wallpaper yields no thumbnail.
        Bitmap thumbnail = wallpaper == null || wallpaper.isRecycled() ? null : Logger5.blurBitmap(wallpaper, 5, key);
        ArrayList drawables = new ArrayList();
        int next;
        synchronized (cache.lock) {
            // scheduled is cleared even when nothing is kept, so that scheduleLoad can start the
            // next job.
            cache.scheduled = false;
            next = cache.pendingKey;
            // Identity check: if the wallpaper was replaced or cleared during the blur, the
            // thumbnail is thrown away.
            if (thumbnail != null && wallpaper == cache.wallpaperBitmap) {
                cache.thumbnailBitmap = thumbnail;
                cache.thumbnailKey = key;
                for (Object ref : cache.pendingRunnables) {
                    Object drawable = ((WeakReference) ref).get();
                    // Receivers get the thumbnail only if its key is still the one wanted;
                    // otherwise the follow-up job delivers.
                    if (drawable != null && next == key) {
                        drawables.add(drawable);
                    }
                }
            }
        }
        for (Object drawable : drawables) {
            // Delivery runs on the main thread.
            ThreadUtils.runOnMain(new ApplyBitmapTask(drawable, thumbnail, false, 12));
        }
        // After building key 4 while pendingKey moved to 8, this starts the job for 8; if
        // pendingKey moved to 0, scheduleLoad returns at once.
        if (next != key) {
            scheduleLoad(cache, next);
        }
    }

    public static void loadWallpaper(WallpaperCache cache, Context context, long sourceVersion) {
        Bitmap wallpaper;
        String variantTheme;
        long currentGeneration;
        boolean hasWallpaper;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen size is kept at least 1 so that the decode sizes and centerCrop's aspect
        // ratio never divide by zero.
        int width = Math.max(1, metrics.widthPixels);
        int height = Math.max(1, metrics.heightPixels);
        try {
            ((Boolean) ((ServiceRegistry2) AppContainer.instance)
                    .get(RemoteConfigBool.class).value.get()).booleanValue();
        } catch (RuntimeException e) {
        }
        Object lock = FlagProvider24.lock;
        int decodeWidth = AppUtils2.scaleAtLeast(width, 1.0f, 1);
        int decodeHeight = AppUtils2.scaleAtLeast(height, 1.0f, 1);
        // Stays -1 under a live wallpaper or if the lookup fails; flag 1 is
        // WallpaperManager.FLAG_SYSTEM.
        int wallpaperId = -1;
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (wallpaperManager.getWallpaperInfo() == null) {
                wallpaperId = wallpaperManager.getWallpaperId(1);
            }
        } catch (RuntimeException e2) {
        }
        int workerCount = AppUtils4.getWorkerCount();
        synchronized (cache.lock) {
            // A clear since this request started makes the load obsolete.
            if (sourceVersion != cache.version) {
                return;
            }
            currentGeneration = cache.generation;

            // The cached wallpaper is reused only for the same screen size and the same real
            // wallpaper id.
            hasWallpaper = cache.wallpaperBitmap != null
                    && !cache.wallpaperBitmap.isRecycled()
                    && cache.wallpaperWidth == width
                    && cache.wallpaperHeight == height
                    && cache.wallpaperId == wallpaperId
                    && wallpaperId != Integer.MIN_VALUE;
            // Nothing to do when the blur also matches the current worker count.
            if (hasWallpaper
                    && cache.cachedBitmap != null
                    && !cache.cachedBitmap.isRecycled()
                    && cache.cachedBitmapKey == workerCount) {
                return;
            }
            wallpaper = null;
            variantTheme = "none";
            // When the wallpaper is reused only the blur is redone, for example after the worker
            // count changes.
            if (hasWallpaper) {
                wallpaper = cache.wallpaperBitmap;
                variantTheme = cache.sourceTag;
            }
        }
        if (!hasWallpaper) {
            FolderLabelFactory themeSource = cache.themeSource;
            boolean resolvePlaceholder = themeSource == null;
            if (themeSource != null) {
                try {
                    // If this throws, resolvePlaceholder stays false and the system wallpaper is
                    // not tried.
                    resolvePlaceholder = themeSource.allowsSystemWallpaper(context);
                } catch (RuntimeException e3) {
                } catch (OutOfMemoryError e4) {
                }
                try {
                    Bitmap variantWallpaper;
                    if (WallpaperStateUtils.isSurfaceEffectReleased()) {
                        variantWallpaper = null;
                    } else {
                        variantWallpaper = WallpaperStateUtils.loadAppliedWallpaperBitmap(context, decodeWidth, decodeHeight).bitmap;
                    }
                    wallpaper = variantWallpaper;
                    if (variantWallpaper != null) {
                        variantTheme = "dna_theme_wallpaper";
                    }
                } catch (RuntimeException e5) {
                    wallpaper = null;
                } catch (OutOfMemoryError e6) {
                    wallpaper = null;
                }
            }

            // Checked again after the slow theme decode, so that a clear made meanwhile stops the
            // load before the system wallpaper is read.
            synchronized (cache.lock) {
                if (sourceVersion != cache.version) {
                    return;
                }
            }
            // The system wallpaper is only a fallback, and only when the theme source allows it or
            // there is none.
            if (wallpaper == null && resolvePlaceholder) {
                Bitmap systemWallpaper = loadSystemWallpaper(context, decodeWidth, decodeHeight);
                variantTheme = systemWallpaper != null ? "wallpaper_manager" : variantTheme;
                wallpaper = systemWallpaper;
            }
        }

        // With no wallpaper found, an empty result is recorded so that the getters return null and
        // zero sizes.
        if (wallpaper == null) {
            synchronized (cache.lock) {
                if (sourceVersion == cache.version) {
                    cache.store(null, null, 0, variantTheme, wallpaperId, width, height, false);
                }
            }
            return;
        }

        int currentWorkerCount = workerCount;
        // Blur outside the lock and retry while the generation moved on meanwhile
        while (true) {
            Bitmap blurredWallpaper = Logger5.blurBitmap(wallpaper, 5, currentWorkerCount);
            synchronized (cache.lock) {
                if (sourceVersion != cache.version) {
                    return;
                }
                // Same generation: the result is stored. Otherwise the new generation and worker
                // count are taken and the blur is done again.
                if (currentGeneration == cache.generation) {
                    cache.store(wallpaper, blurredWallpaper, currentWorkerCount, variantTheme, wallpaperId, width, height, hasWallpaper);
                    return;
                }
                currentGeneration = cache.generation;
                currentWorkerCount = AppUtils4.getWorkerCount();
            }
        }
    }

    /**
     * Decodes the system wallpaper file in two passes, first its bounds and then a subsampled
     * decode, falls back to the manager's drawable, and center-crops the result to the requested
     * size. It returns null under a live wallpaper or on any failure.
     */
    private static Bitmap loadSystemWallpaper(Context context, int requestedWidth, int requestedHeight) {
        boolean loaded = true;
        WallpaperManager manager;
        try {
            manager = WallpaperManager.getInstance(context);
            if (manager.getWallpaperInfo() != null) {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        Bitmap decoded = null;
        try {
            try (ParcelFileDescriptor descriptor = manager.getWallpaperFile(1)) {
                if (descriptor != null) {
                    BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, bounds);
                }
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                // A new descriptor is opened because the bounds pass closed the first one.
                try (ParcelFileDescriptor descriptor2 = manager.getWallpaperFile(1)) {
                    if (descriptor2 != null) {
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        int sampleSize = 1;
                        // A 4000x3000 file requested at 1080x720 gets sample size 2, since
                        // 2000x1500 still covers the request and 1000 pixels would not.
                        while (bounds.outWidth / (sampleSize * 2) >= requestedWidth
                                && bounds.outHeight / (sampleSize * 2) >= requestedHeight) {
                            sampleSize *= 2;
                        }
                        decodeOptions.inSampleSize = Math.max(1, sampleSize);
                        decoded = BitmapFactory.decodeFileDescriptor(descriptor2.getFileDescriptor(), null, decodeOptions);
                    }
                }
            }
        } catch (IOException | RuntimeException | OutOfMemoryError e2) {
            decoded = null;
        }
        if (decoded == null) {
            try {
                Drawable systemWallpaper = manager.getDrawable();
                if (systemWallpaper instanceof BitmapDrawable) {
                    decoded = ((BitmapDrawable) systemWallpaper).getBitmap();
                    if (decoded == null || decoded.isRecycled()) {
                        decoded = null;
                    }
                } else {
                    decoded = null;
                }
            } catch (RuntimeException | OutOfMemoryError e3) {
                decoded = null;
            }
            // The drawable's bitmap belongs to the system and must not be recycled
            loaded = false;
        }
        if (decoded != null) {
            try {
                Bitmap cropped = centerCrop(decoded, requestedWidth, requestedHeight);
                // Only a bitmap decoded here is recycled, and only when centerCrop returned a
                // different bitmap.
                if (loaded && cropped != decoded && !decoded.isRecycled()) {
                    decoded.recycle();
                }
                return cropped;
            } catch (RuntimeException | OutOfMemoryError e4) {
            }
        }
        return null;
    }

    /**
     * Draws the middle of source that has the target aspect ratio into a new width-by-height
     * bitmap; Paint flags 3 turn on anti-aliasing and bitmap filtering.
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(3);
        float targetAspect = width / (float) height;
        Rect srcRect;
        // A source wider than the target keeps its full height and is cropped in width. For
        // 4000x3000 into 1080x1920 (aspect 0.5625), about 1687 columns are kept, starting near x
        // 1156.
        if (source.getWidth() / (float) source.getHeight() > targetAspect) {
            int croppedWidth = AppUtils2.scaleAtLeast(source.getHeight(), targetAspect, 1);
            int left = Math.max(0, (source.getWidth() - croppedWidth) / 2);
            srcRect = new Rect(left, 0, Math.min(source.getWidth(), left + croppedWidth), source.getHeight());
        } else {
            // A source that is not wider keeps its full width and is cropped in height to width
            // divided by the aspect ratio, at least 1 row.
            int croppedHeight = Math.max(1, Math.round(source.getWidth() / targetAspect));
            int top = Math.max(0, (source.getHeight() - croppedHeight) / 2);
            srcRect = new Rect(0, top, source.getWidth(), Math.min(source.getHeight(), top + croppedHeight));
        }
        canvas.drawBitmap(source, srcRect, new Rect(0, 0, width, height), paint);
        return result;
    }

    public static WallpaperCache getInstance() {
        // Double-checked lazy creation; the volatile field makes the new cache visible to other
        // threads once it is built.
        WallpaperCache localInstance = instance;
        if (localInstance == null) {
            synchronized (WallpaperCache.class) {
                localInstance = instance;
                if (localInstance == null) {
                    localInstance = new WallpaperCache();
                    instance = localInstance;
                }
            }
        }

        return localInstance;
    }
}
