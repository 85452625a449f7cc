/*
 * Applies an installed icon pack to app icons: it maps component strings to drawable names in the
 * pack, loads or renders those drawables from the pack's Resources, and can fit an original icon
 * into the pack's background, mask and front layers instead. Loading runs through one FutureTask,
 * which ensureLoaded runs inline on worker threads but only queues from the main thread, so
 * ensureLoaded and the methods built on it fail fast there until loading has finished rather than
 * block. resolveBackground derives, once per pack, a shape to clip icons to, either the first
 * background or the union of up to ten sample icons, and ensureBackground serializes that work on
 * the instance lock. Scaled and rendered bitmaps sit in two ByteLimitedCache instances, each
 * guarded by its own lock, and searchIcons builds and keeps a sorted list of every drawable name
 * the pack offers.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class IconPack {
    /**
     * Counts pixels whose alpha byte is nonzero and stops as soon as the count reaches stopAt, so
     * for stopAt of one or more the result is the smaller of the real count and stopAt;
     * composeWithBackground passes Long.MAX_VALUE for a full count and a threshold to stop early.
     * With stopAt of zero or less the first such pixel already ends the loop, giving 1, or 0 when
     * there is none.
     */
    public static long countOpaquePixels(Bitmap bitmap, long stopAt) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long count = 0;
        for (int i = 0; i < size; i++) {
            // Shifting right by 24 without sign gives the alpha, 0 to 255, of an ARGB int; any
            // alpha above zero counts, not only full opacity.
            if ((pixels[i] >>> 24) != 0) {
                if (++count >= stopAt) {
                    break;
                }
            }
        }
        return count;
    }

    public final String packageName;
    public String name;
    /**
     * Keys are ComponentName.toString() strings and values are drawable or mipmap names in the
     * pack; getIconForComponent and applyLaunchIcon look up by key, resolveBackground samples the
     * values and searchIcons inverts the map.
     */
    public final HashMap drawables = new HashMap();
    /**
     * Names removed from the list searchIcons builds; read only when that list is first built.
     */
    public final HashSet hiddenNames = new HashSet();
    /**
     * Background layers: composeWithBackground picks one at random per call, while
     * resolveBackground inspects only the first.
     */
    public final ArrayList backgrounds = new ArrayList();
    /**
     * When set, its opaque pixels are cut out of the icon with DST_OUT in composeWithBackground.
     */
    public Bitmap maskImage = null;
    /**
     * Drawn over the composed icon, scaled to the size of the chosen background or mask.
     */
    public Bitmap frontImage = null;
    /**
     * Ratio of icon size to layer size, applied only when forceScale is set or the source is
     * larger than the layer; e.g. 0.8 on a 192-pixel background gives a 153-pixel icon.
     */
    public float factor = 1.0f;
    public boolean forceScale = false;
    /**
     * The pack's Resources; loadDrawable and renderDrawable resolve nothing while it is null.
     */
    public Resources resources = null;
    /**
     * Sorted names built once by searchIcons and then kept, so later changes to drawables or
     * hiddenNames do not reach it.
     */
    public ArrayList iconNames;

    /**
     * A FutureTask runs its callable at most once, so ensureLoaded can call run from any worker
     * thread, and get rethrows a stored failure on every later call.
     */
    public final FutureTask loadTask = new FutureTask(
            new TaskCallable(4, this)
    );

    /**
     * Holds scaleBitmap results keyed by source generation id, target size, config and rounding
     * flag; read and written only under scaleLock.
     */
    public final ByteLimitedCache scaledCache = new ByteLimitedCache(5242880, 1);
    public final Object scaleLock = new Object();

    /**
     * Holds renderDrawable output keyed by name and size, guarded by bitmapCacheLock, so a hit
     * needs neither loading nor the pack's Resources.
     */
    public final ByteLimitedCache bitmapCache = new ByteLimitedCache(8388608, 2);
    public final Object bitmapCacheLock = new Object();

    /**
     * Memoized answer of resolveBackground; stays null when analysis found no usable shape.
     */
    public Bitmap cachedResult;
    /**
     * Set at the start of the first analysis, so a failed analysis is never retried and later
     * calls just return cachedResult, possibly null.
     */
    public boolean analyzed;
    /**
     * Last normalized shape composeWithBackground clipped an icon with.
     */
    public Bitmap scaledMask;
    /**
     * Turns true once ensureBackground has finished an analysis; until then, main-thread calls to
     * ensureBackground only queue a load and return null. Volatile because the main thread reads
     * it without the lock.
     */
    public volatile boolean loadScheduled;
    /**
     * Lets ensureLoaded and ensureBackground queue the background LoadRunnable at most once
     * between them; nothing here resets it.
     */
    public final AtomicBoolean loadRequested = new AtomicBoolean(false);

    /**
     * Maps an APK entry path to a resource name when it lies in a drawable or mipmap folder, with
     * any qualifier, and has an image or XML extension; e.g. res/drawable-xxhdpi/ic_mail.png gives
     * ic_mail, res/mipmap/a.9.png gives a.9 since only the last dot is cut, and res/raw/x.png or a
     * file name starting with a dot gives null. The folder is whatever lies between res/ and the
     * next slash, so deeper paths keep their inner slashes in the result.
     */
    public static String drawableNameFromPath(String zipPath) {
        if (TextUtils.isEmpty(zipPath) || !zipPath.startsWith("res/")) {
            return null;
        }
        int slash1 = zipPath.indexOf('/', 4);
        if (slash1 < 0) {
            return null;
        }
        String type = zipPath.substring(4, slash1);
        if (!type.startsWith("drawable") && !type.startsWith("mipmap")) {
            return null;
        }
        String file = zipPath.substring(slash1 + 1);
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        int dot = file.lastIndexOf('.');
        if (dot <= 0) {
            return null;
        }
        // The extension compare ignores case, so IC.PNG counts as png.
        String ext = file.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (TextUtils.equals(ext, "png")
                || TextUtils.equals(ext, "webp")
                || TextUtils.equals(ext, "jpg")
                || TextUtils.equals(ext, "jpeg")
                || TextUtils.equals(ext, "xml")) {
            return file.substring(0, dot);
        }
        return null;
    }

    // Stretches alpha relative to the highest alpha found: below a quarter becomes
    // transparent, from three quarters on becomes opaque.
    public static Bitmap normalizeAlpha(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();

        // The first pass finds the highest alpha one row at a time, so it needs only a one-row
        // buffer.
        int maxA = 0;
        int[] row = new int[w];

        for (int y = 0; y < h; y++) {
            src.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int a = row[x] >>> 24;
                if (a > maxA) {
                    maxA = a;
                    if (maxA == 255) {
                        // Setting y to h and breaking ends both loops once full opacity is seen,
                        // since nothing can exceed 255.
                        y = h;
                        break;
                    }
                }
            }
        }

        // A fully transparent bitmap comes back unchanged, as the same instance.
        if (maxA == 0) return src;

        // Worked numbers: maxA 200 gives lo 50 and hi 150, so alpha 100 maps to (100 - 50) * 255 /
        // 100 = 127; maxA 255 gives lo 64 and hi 192.
        int lo = (int) Math.ceil(maxA * 0.25f);
        int hi = (int) Math.ceil(maxA * 0.75f);

        Bitmap bm = src;
        if (bm.isRecycled()) {
            return null;
        }
        // Clamping keeps hi above lo, so range is at least 1 and the division below is never by
        // zero; e.g. maxA 1 gives lo 1 and hi 1, which is raised to 2.
        lo = Math.max(0, Math.min(lo, 254));
        hi = Math.max(0, Math.min(hi, 255));
        if (hi <= lo) hi = lo + 1;

        Bitmap result;
        // A mutable ARGB_8888 source is rewritten in place and returned, so the caller's bitmap
        // changes; anything else is first copied to a mutable ARGB_8888 bitmap, and a failed copy
        // yields null.
        if (bm.isMutable() && bm.getConfig() == Bitmap.Config.ARGB_8888) {
            result = bm;
        } else {
            result = bm.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (result == null) {
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int size = width * height;
        int[] buffer = new int[size];
        result.getPixels(buffer, 0, width, 0, 0, width, height);

        int range = hi - lo;

        for (int i = 0; i < size; i++) {
            int a = buffer[i] >>> 24;
            if (a < lo) {
                // Below lo the whole pixel becomes 0, color included, not just its alpha.
                buffer[i] = 0;
            } else if (a >= hi) {
                // Keeps the color and forces alpha to 255.
                buffer[i] = buffer[i] | 0xFF000000;
            } else {
                // Integer division rounds down, so alpha in this band stays between 0 and 254.
                int newA = ((a - lo) * 255) / range;
                buffer[i] = (buffer[i] & 0x00FFFFFF) | (newA << 24);
            }
        }

        result.setPixels(buffer, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Creates an unloaded pack: name stays null and loadTask does not run until ensureLoaded asks
     * for it.
     */
    public IconPack(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Takes package and label from the IconPack2 record; nothing is loaded here.
     */
    public IconPack(IconPack2 info) {
        this.packageName = info.packageName;
        this.name = info.label;
    }

    /** The pack as the icon pack resources page describes it: token is its package, appVersion its label. */
    public IconPack(AppInfo2 info) {
        this.packageName = info.token;
        this.name = info.appVersion;
    }

    /**
     * Takes package and display name from a stored IconPackEntity; nothing is loaded here.
     */
    public IconPack(IconPackEntity recordpack) {
        this.packageName = recordpack.pkgName;
        this.name = recordpack.name;
    }

    /**
     * Off the main thread this runs loadTask on the calling thread; on the main thread it queues
     * one background LoadRunnable and throws instead of waiting. Locking on the task lets one
     * worker run the load while other workers wait on the monitor until it is done.
     */
    public final void ensureLoaded() throws InterruptedException, ExecutionException {
        if (!this.loadTask.isDone()) {
            if (ThreadUtils.isMainThread()) {
                if (this.loadRequested.compareAndSet(false, true)) {
                    ThreadUtils.executeParallel(new LoadRunnable(5, this));
                }
                // Thrown each time the main thread finds the task unfinished, also after the load
                // has already been queued.
                throw new ExecutionException(
                        new IllegalStateException("icon pack not loaded yet, refused to block the main thread: " + this.packageName));
            }

            FutureTask task = this.loadTask;
            synchronized (task) {
                if (!this.loadTask.isDone()) {
                    this.loadTask.run();
                }
            }
        }

        // On the main thread this is reached only once the task is done, so get returns at once or
        // rethrows the load's failure wrapped in ExecutionException.
        this.loadTask.get();
    }

    // Returns false instead of throwing when loading fails or is interrupted
    public final boolean loadSafely() {
        try {
            ensureLoaded();
            return true;
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that InterruptedException cleared, so callers further up
            // still see it.
            Thread.currentThread().interrupt();
            return false;
        } catch (ExecutionException ex) {
            return false;
        }
    }

    // Uses the first background when its opaque area is one solid block; otherwise builds
    // a mask from the union of sample icons if they all share nearly the same shape.
    public final Bitmap resolveBackground() {
        // Not synchronized itself; ensureBackground calls it under the instance lock, which keeps
        // cachedResult and analyzed consistent.
        if (this.cachedResult != null) {
            return this.cachedResult;
        }

        if (!this.analyzed) {
            this.analyzed = true;
            ArrayList list = this.backgrounds;
            Bitmap first = list.isEmpty() ? null : (Bitmap) list.get(0);
            if (first != null) {
                // With no scaling and no front layer, the first background is taken as is, without
                // checking its shape.
                if (this.factor == 1.0f && this.frontImage == null) {
                    this.cachedResult = first;
                    return first;
                }

                int width = first.getWidth();
                int height = first.getHeight();
                if (width > 0 && height > 0) {
                    int[] pixels = new int[width * height];
                    first.getPixels(pixels, 0, width, 0, 0, width, height);
                    int minX = width;
                    int minY = height;
                    int maxX = -1;
                    int maxY = -1;
                    // Pixels at alpha 40 or more count as covered, so faint antialiased edges do
                    // not widen the bounding box.
                    final int ALPHA_MIN = 40;

                    // Finds the bounding box of covered pixels; when none exists, maxX stays -1
                    // and the shape test below fails.
                    for (int y = 0; y < height; y++) {
                        int rowOffset = y * width;
                        for (int x = 0; x < width; x++) {
                            int alpha = (pixels[rowOffset + x] >>> 24) & 0xFF;
                            if (alpha >= ALPHA_MIN) {
                                if (x < minX) minX = x;
                                if (x > maxX) maxX = x;
                                if (y < minY) minY = y;
                                if (y > maxY) maxY = y;
                            }
                        }
                    }

                    // Each row and column inside the box may hold at most one unbroken run of
                    // covered pixels: a row reading covered, covered, clear, covered sets finished
                    // at the clear pixel and fails on the next one, so a ring or two separate
                    // blobs fall through to sample analysis while a filled circle passes. Rows or
                    // columns with no covered pixel pass.
                    boolean contiguous = true;
                    if (maxX >= minX && maxY >= minY) {
                        for (int r = minY; r <= maxY && contiguous; r++) {
                            boolean inBand = false;
                            boolean finished = false;

                            for (int c = minX; c <= maxX; c++) {
                                int alpha = (pixels[r * width + c] >>> 24) & 0xFF;
                                if (alpha >= ALPHA_MIN) {
                                    if (finished) {
                                        contiguous = false;
                                        break;
                                    }
                                    inBand = true;
                                    continue;
                                }
                                if (inBand) {
                                    finished = true;
                                }
                            }
                        }

                        for (int c = minX; c <= maxX && contiguous; c++) {
                            boolean inBand = false;
                            boolean finished = false;

                            for (int r = minY; r <= maxY; r++) {
                                int alpha = (pixels[r * width + c] >>> 24) & 0xFF;
                                if (alpha >= ALPHA_MIN) {
                                    if (finished) {
                                        contiguous = false;
                                        break;
                                    }
                                    inBand = true;
                                    continue;
                                }
                                if (inBand) {
                                    finished = true;
                                }
                            }
                        }
                    } else {
                        contiguous = false;
                    }

                    if (contiguous) {
                        this.cachedResult = first;
                        return first;
                    }
                }
            }

            // Sample analysis: up to ten non-empty drawable names, in the map's iteration order,
            // are loaded; a name mapped by several components can be sampled more than once.
            HashMap map = this.drawables;
            if (!map.isEmpty()) {
                ArrayList<Bitmap> samples = new ArrayList<>(10);
                Iterator it = map.values().iterator();
                String value;

                while (it.hasNext() && samples.size() < 10) {
                    value = (String) it.next();
                    if (value == null) {
                        continue;
                    }

                    Bitmap d = !TextUtils.isEmpty(value)
                            ? loadBitmap(value)
                            : null;
                    if (d != null && !d.isRecycled()) {
                        samples.add(d);
                    }
                }

                // Returning here leaves cachedResult null while analyzed stays true, so the pack
                // gets no derived shape.
                if (samples.isEmpty()) {
                    return null;
                }

                // The first loaded sample fixes the working size; the others are scaled to it
                // through scaleBitmap's cache.
                Bitmap reference = samples.get(0);
                int width = reference.getWidth();
                int height = reference.getHeight();
                if (width > 0 && height > 0) {
                    int size = width * height;
                    int[] country1 = new int[size];
                    int[] country2 = new int[size];
                    int i;

                    // country1 becomes the union of all samples: any pixel with nonzero alpha in
                    // any sample is set to -1, opaque white.
                    for (Bitmap candidate : samples) {
                        if (candidate == null || candidate.isRecycled()) {
                            continue;
                        }

                        if (candidate.getWidth() != width || candidate.getHeight() != height) {
                            candidate = scaleBitmap(candidate, width, height, false);
                            if (candidate == null) {
                                continue;
                            }
                        }

                        candidate.getPixels(country2, 0, width, 0, 0, width, height);

                        for (i = 0; i < size; i++) {
                            int outAlpha = (country2[i] >>> 24) & 0xFF;
                            if (outAlpha != 0) {
                                country1[i] = -1;
                            }
                        }
                    }

                    // This loop only checks whether the union covers any pixel: it skips clear
                    // pixels and returns from the first covered one, so an all-clear union ends in
                    // null.
                    for (i = 0; i < size; ) {
                        if (((country1[i] >>> 24) & 0xFF) == 0) {
                            i++;
                        } else {
                            // Each sample may differ from the union in at most 3% of pixels, and
                            // at least one; e.g. 48 by 48 gives 2304 pixels and a tolerance of 69,
                            // and a single sample over that makes the whole analysis return null.
                            int tolerance = Math.max((int) (size * 0.03f), 1);

                            for (Bitmap candidate : samples) {
                                if (candidate == null || candidate.isRecycled()) {
                                    continue;
                                }

                                if (candidate.getWidth() != width || candidate.getHeight() != height) {
                                    candidate = scaleBitmap(candidate, width, height, false);
                                    if (candidate == null) {
                                        continue;
                                    }
                                }

                                candidate.getPixels(country2, 0, width, 0, 0, width, height);
                                int mismatches = 0;

                                for (int j = 0; j < size; j++) {
                                    // Coverage is compared, not alpha level: a pixel the union
                                    // covers but this sample leaves clear counts as one mismatch.
                                    boolean base = ((country1[j] >>> 24) & 0xFF) == 0;
                                    boolean mismatch = ((country2[j] >>> 24) & 0xFF) == 0;
                                    if (base != mismatch && ++mismatches > tolerance) {
                                        return null;
                                    }
                                }
                            }

                            // The union itself becomes the shape, white where covered and
                            // transparent elsewhere, and is cached for all later calls.
                            Bitmap consensus = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            consensus.setPixels(country1, 0, width, 0, 0, width, height);
                            this.cachedResult = consensus;
                            return consensus;
                        }
                    }

                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Fits a source icon into the pack's layers: it picks a background, or without one a mask or
     * the shape from ensureBackground, crops and maybe scales the icon, centers it on a canvas of
     * the layer's size, clips it and stacks background, icon and front image. Returns source
     * untouched when there is nothing to draw into or when masking would leave too little of it.
     */
    public final Bitmap composeWithBackground(Bitmap source) {
        if (source == null) {
            return null;
        }

        ArrayList list = this.backgrounds;
        // A new Random on each call means the same source can get a different background each
        // time. With no backgrounds but a mask, input stays null; with neither, ensureBackground
        // supplies input, which is null on the main thread before analysis.
        Bitmap input = !list.isEmpty()
                ? (Bitmap) list.get(new Random().nextInt(list.size()))
                : (this.maskImage != null ? null : this.ensureBackground());
        if (this.maskImage == null && input == null) {
            return source;
        }

        int width = input != null ? input.getWidth() : this.maskImage.getWidth();
        int height = input != null ? input.getHeight() : this.maskImage.getHeight();
        // Unless forceScale is set, only a source larger than the layer in either dimension is
        // scaled; smaller ones keep their size after cropping.
        boolean wasScaled = source.getWidth() > width || source.getHeight() > height;
        Bitmap icon = source;

        // Trims 5% of the source width from every side, height included; e.g. a 192 by 192 source
        // loses 9 pixels per side and becomes 174 by 174, while sources under 20 pixels wide are
        // not cropped.
        int inset = (int) ((float) source.getWidth() * 0.05f);
        int croppedWidth = icon.getWidth() - inset * 2;
        int croppedHeight = icon.getHeight() - inset * 2;
        if (inset > 0 && croppedWidth > 0 && croppedHeight > 0) {
            icon = Bitmap.createBitmap(icon, inset, inset, croppedWidth, croppedHeight);
        }

        if (this.forceScale || wasScaled) {
            int w = Math.max(1, (int) ((float) width * this.factor));
            int h = Math.max(1, (int) ((float) height * this.factor));
            if (w != icon.getWidth() || h != icon.getHeight()) {
                icon = Bitmap.createScaledBitmap(icon, w, h, true);
            }
        }

        Bitmap masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(masked);
        // Centers the icon; an icon larger than the canvas gets negative offsets and is clipped
        // equally on both sides.
        c.drawBitmap(icon, (float) (width - icon.getWidth()) / 2.0F, (float) (height - icon.getHeight()) / 2.0F, null);

        if (this.maskImage != null) {
            Bitmap mask = this.maskImage.getWidth() != width || this.maskImage.getHeight() != height
                    ? scaleBitmap(this.maskImage, width, height, false)
                    : this.maskImage;

            // Flag value 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG. DST_OUT removes the icon
            // wherever the mask is opaque, in proportion to the mask's alpha.
            Paint p = new Paint(3);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            c.drawBitmap(mask, 0.0F, 0.0F, p);
            p.setXfermode(null);
        } else {
            // Built from the chosen background, with alpha normalized by scaleBitmap, which caches it.
            Bitmap scaledMask = scaleBitmap(input, width, height, true);
            this.scaledMask = scaledMask;

            Paint p = new Paint(3);
            // DST_IN keeps the icon only where the normalized shape has alpha, so the icon takes
            // that shape.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            c.drawBitmap(scaledMask, 0.0F, 0.0F, p);
            p.setXfermode(null);
        }

        // Runs only when input is null, which here means the mask path without a background: the
        // icon's opaque pixels, capped at the canvas area, set a threshold of 15% rounded up; e.g.
        // 1000 opaque pixels give (15000 + 99) / 100 = 150, and a masked result keeping fewer than
        // 150 returns the original source. The second count stops at the threshold.
        if (input == null) {
            long opaqueCount = Math.min(countOpaquePixels(icon, Long.MAX_VALUE), (long) width * (long) height);
            long threshold = (opaqueCount * 15L + 99L) / 100L;
            if (countOpaquePixels(masked, threshold) < threshold) {
                return source;
            }
            if (this.frontImage == null) {
                return masked;
            }
        }

        // Stacks background, clipped icon and front image in that order on a new canvas, reusing
        // the icon and c variables.
        icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        c = new Canvas(icon);
        if (input != null) {
            c.drawBitmap(input, 0.0F, 0.0F, null);
        }
        c.drawBitmap(masked, 0.0F, 0.0F, null);
        if (this.frontImage != null) {
            Bitmap front = this.frontImage.getWidth() != width || this.frontImage.getHeight() != height
                    ? scaleBitmap(this.frontImage, width, height, false)
                    : this.frontImage;

            c.drawBitmap(front, 0.0F, 0.0F, null);
        }

        return icon;
    }

    /**
     * Loads the pack, then takes the component of the launch intent the package manager returns
     * for an empty package name and resolves a drawable for it, first by map lookup and then by a
     * derived name, as getIconForComponent does; each missing piece ends the method early.
     */
    public final void applyLaunchIcon() {
        if (!loadSafely()) {
            return;
        }

        Intent intent = CoreApplication.instance.getPackageManager().getLaunchIntentForPackage("");
        if (intent == null) {
            return;
        }

        ComponentName cn = intent.getComponent();
        if (cn == null) {
            return;
        }

        String componentName = cn.toString();
        if (TextUtils.isEmpty(componentName)) {
            return;
        }

        String drawable = (String) this.drawables.get(componentName);
        if (!TextUtils.isEmpty(drawable)) {
            this.loadDrawable(drawable);
            return;
        }

        int start = componentName.indexOf("{") + 1;
        int end = componentName.indexOf("}", start);
        if (end > start) {
            String extracted = componentName.substring(start, end).toLowerCase(Locale.ROOT).replace(".", "_").replace("/", "_");
            if (!TextUtils.isEmpty(extracted)) {
                this.loadDrawable(extracted);
            }
        }
    }

    /**
     * Looks up a pack icon for a component: a mapped name is loaded, otherwise a name is derived
     * from ComponentName.toString(), which reads ComponentInfo{package/class}; e.g.
     * ComponentInfo{com.example/com.example.Main} gives com_example_com_example_main. A mapped
     * name that fails to load does not try the derived one. It does not load the pack itself, so
     * while resources is null every lookup misses and withFallback alone decides the result.
     */
    public final Bitmap getIconForComponent(ComponentName cn, Bitmap original, boolean withFallback) {
        if (cn == null) {
            return original;
        }

        String componentName = cn.toString();
        if (TextUtils.isEmpty(componentName)) {
            return original;
        }

        String drawable = (String) this.drawables.get(componentName);
        if (!TextUtils.isEmpty(drawable)) {
            Bitmap result = this.loadBitmap(drawable);
            if (result != null) {
                return result;
            }
        } else {
            int start = componentName.indexOf("{") + 1;
            int end = componentName.indexOf("}", start);
            if (end > start) {
                String extracted = componentName.substring(start, end).toLowerCase(Locale.ROOT).replace(".", "_").replace("/", "_");
                if (!TextUtils.isEmpty(extracted)) {
                    Bitmap resolved = this.loadBitmap(extracted);
                    if (resolved != null) {
                        return resolved;
                    }
                }
            }
        }

        // composeWithBackground may call ensureBackground, so a main-thread caller can get the
        // original back while the pack's shape is still unknown.
        return withFallback ? this.composeWithBackground(original) : original;
    }

    /**
     * Supplies composeWithBackground with the pack's derived shape. On the main thread before the
     * first analysis has finished it only queues a load and returns null; elsewhere, and on the
     * main thread afterwards, it loads the pack and runs resolveBackground under the instance
     * lock, which keeps two threads from analyzing at once.
     */
    public final Bitmap ensureBackground() {
        if (ThreadUtils.isMainThread() && !this.loadScheduled) {
            if (loadRequested.compareAndSet(false, true)) {
                ThreadUtils.executeParallel(new LoadRunnable(5, this));
            }

            return null;
        }

        synchronized (this) {
            if (!loadSafely()) {
                return null;
            }
            try {
                return resolveBackground();
            } finally {
                // analyzed is already true after any completed resolveBackground, so this flag
                // turns true after the first run and stays true; a failed load returns before the
                // try block and leaves it unchanged.
                this.loadScheduled = this.cachedResult != null || this.analyzed;
            }
        }
    }

    /**
     * Returns bitmap resized to width by height, memoized in scaledCache. Without allowRounding, a
     * bitmap already that size or a non-positive target is returned itself and never cached; with
     * allowRounding every call, even at the same size, goes through the cache and normalizeAlpha,
     * which is how composeWithBackground gets its alpha-stretched shapes.
     */
    public final Bitmap scaleBitmap(final Bitmap bitmap, final int width, final int height, final boolean allowRounding) {
        if (bitmap == null) {
            return null;
        }
        if (!allowRounding && (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height))) {
            return bitmap;
        }

        // The generation id changes whenever the bitmap's pixels change, so an edited source
        // misses the cache; the f part is always true. A key reads like
        // 57@96x96:ARGB_8888:f=true:c=true.
        String key = bitmap.getGenerationId() + "@" + width + "x" + height + ":" + bitmap.getConfig() + ":f=" + true + ":c=" + allowRounding;

        // Lookup, scaling and insertion share scaleLock, so concurrent callers with the same key
        // wait and reuse one result; a recycled entry counts as a miss and is replaced.
        synchronized (scaleLock) {
            Bitmap cached = (Bitmap) scaledCache.get(key);
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }

            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);

            if (allowRounding) {
                // When normalizeAlpha returns null, the plain scaled bitmap is cached instead.
                Bitmap rounded = normalizeAlpha(scaled);
                if (rounded != null) {
                    scaled = rounded;
                }
            }

            scaledCache.put(key, scaled);
            return scaled;
        }
    }

    /**
     * Returns null when the name resolves to nothing; like loadDrawable, it does not load the pack
     * first.
     */
    public final Bitmap loadBitmap(String drawableName) {
        Drawable drawable = this.loadDrawable(drawableName);
        if (drawable == null) {
            return null;
        }

        return drawable instanceof BitmapDrawable
                ? ((BitmapDrawable) drawable).getBitmap()
                : ViewFinder2.toBitmap(drawable, 0, 0);
    }

    /**
     * Resolves a name to an id in the pack's package, drawable type first and then mipmap;
     * getIdentifier returns 0 for unknown names, so only positive ids are loaded. Runtime and
     * linkage errors while inflating are swallowed and give null, as does a null resources.
     */
    public final Drawable loadDrawable(String drawableName) {
        Resources res = this.resources;
        if (res == null) {
            return null;
        }

        String pkg = this.packageName;
        int resId = res.getIdentifier(drawableName, "drawable", pkg);
        if (resId <= 0) {
            resId = this.resources.getIdentifier(drawableName, "mipmap", pkg);
        }

        if (resId > 0) {
            try {
                return DrawableLoader.getDrawable(this.resources, resId, null);
            } catch (RuntimeException | LinkageError ex) {
            }
        }

        return null;
    }

    /**
     * Lists resource names by reflecting over the pack's generated R class, e.g.
     * com.example.pack.R$drawable for type drawable, keeping static int fields only. Any failure,
     * such as a missing package or class, yields an empty list rather than an exception.
     */
    public final ArrayList getResourceNames(String resourceType) {
        String pkg = this.packageName;
        ArrayList names = new ArrayList();

        try {
            // Flag value 3 is CONTEXT_INCLUDE_CODE plus CONTEXT_IGNORE_SECURITY, which lets this
            // context's class loader load the pack's classes.
            Context ctx = CoreApplication.instance.createPackageContext(pkg, 3);
            Class cls = ctx.getClassLoader().loadClass(pkg + ".R$" + resourceType);
            Field[] fields = cls.getFields();

            for (Field f : fields) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == Integer.TYPE) {
                    String name = f.getName();
                    if (!TextUtils.isEmpty(name)) {
                        names.add(name);
                    }
                }
            }
        } catch (Exception ex) {
        }

        return names;
    }

    /**
     * Draws a named pack drawable stretched into a size by size square and caches it under
     * name@size, e.g. ic_mail@96. The cache is checked before loading, so a hit works on the main
     * thread even while the pack is unloaded; a miss there makes ensureLoaded queue the load and
     * throw, and null is returned.
     */
    public final Bitmap renderDrawable(int size, String drawableName) {
        if (TextUtils.isEmpty(drawableName) || size <= 0) {
            return null;
        }

        String key = drawableName + "@" + size;

        // Check cache first
        synchronized (bitmapCacheLock) {
            Bitmap cached = (Bitmap) bitmapCache.get(key);
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
        }

        String pkg = this.packageName;

        // Load resources
        try {
            this.ensureLoaded();
        } catch (ExecutionException ex) {
            return null;
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return null;
        }

        // Same drawable-then-mipmap lookup as loadDrawable, also yielding 0 while resources is
        // null.
        Resources res = this.resources;
        int resId = (res == null ? 0 : res.getIdentifier(drawableName, "drawable", pkg));
        if (resId <= 0 && this.resources != null) {
            resId = this.resources.getIdentifier(drawableName, "mipmap", pkg);
        }

        if (resId <= 0) {
            return null;
        }

        // Load drawable
        Bitmap result;
        try {
            Drawable drawable = DrawableLoader.getDrawable(
                    this.resources, resId, null);
            if (drawable == null) {
                return null;
            }

            // Render
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            result = bitmap;
        } catch (Exception ex) {
            return null;
        } catch (LinkageError ex) {
            return null;
        }

        // Cache the result
        if (result != null) {
            // The lock is not held while rendering, so two threads missing the same key can both
            // render it; the later put replaces the earlier entry.
            synchronized (bitmapCacheLock) {
                bitmapCache.put(key, result);
            }
        }

        return result;
    }

    /**
     * Lists pack icons as IconEntry pairs of component, possibly null, and drawable name, filtered
     * by a case-insensitive substring query over both; a null or blank query returns all names.
     * Returns an empty list when the pack fails to load, including any main-thread call before
     * loading finishes.
     */
    public final ArrayList searchIcons(String query) {
        ArrayList result = new ArrayList();
        if (!this.loadSafely()) {
            return result;
        }
        String normalizedQuery = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);

        // Build reverse map: drawableName → componentName
        HashMap drawableToComponent = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.drawables.entrySet()) {
            if (!TextUtils.isEmpty((CharSequence) entry.getValue())) {
                // putIfAbsent keeps the first component met per drawable name in the map's
                // iteration order, so a drawable shared by several components shows only one of
                // them.
                drawableToComponent.putIfAbsent((String) entry.getValue(), (String) entry.getKey());
            }
        }

        // Collect all drawable names
        ArrayList iconNames = this.iconNames;
        // Built once from the mapped names and both R classes; the APK is scanned only when these
        // give nothing.
        if (iconNames == null) {
            HashSet nameSet = new HashSet();
            nameSet.addAll(drawables.values());
            nameSet.addAll(getResourceNames("drawable"));
            nameSet.addAll(getResourceNames("mipmap"));
            if (nameSet.isEmpty()) {
                // Scans the installed APK's entries through drawableNameFromPath; an error ends
                // the scan but keeps the names read before it.
                ArrayList fromApk = new ArrayList();
                try {
                    ApplicationInfo info = CoreApplication.instance.getPackageManager()
                            .getApplicationInfo(this.packageName, 0);
                    if (info != null && !TextUtils.isEmpty(info.sourceDir)) {
                        try (ZipFile zip = new ZipFile(info.sourceDir)) {
                            Enumeration<? extends ZipEntry> entries = zip.entries();
                            while (entries.hasMoreElements()) {
                                ZipEntry entry = entries.nextElement();
                                if (entry == null || entry.isDirectory()) continue;
                                String drawableName = drawableNameFromPath(entry.getName());
                                if (!TextUtils.isEmpty(drawableName)) {
                                    fromApk.add(drawableName);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                nameSet.addAll(fromApk);
            }
            nameSet.removeAll(hiddenNames);
            // Empty and null names are dropped before sorting, since Collections.sort compares
            // elements with compareTo and a null would throw.
            nameSet.remove("");
            nameSet.remove(null);
            ArrayList list = new ArrayList(nameSet);
            // Natural String order is case-sensitive, so uppercase names sort before lowercase
            // ones.
            Collections.sort(list);
            iconNames = list;
            this.iconNames = iconNames;
        }

        // Filter and build results
        for (String name : (List<String>) iconNames) {
            String component = (String) drawableToComponent.get(name);
            // Example: query Mail becomes mail and matches a component containing mail or the name
            // ic_mail; the haystack is lowercased here, the query already was.
            if (!TextUtils.isEmpty(normalizedQuery)) {
                String haystack = (component == null ? "" : component) + " " + (name == null ? "" : name);
                if (!haystack.toLowerCase(Locale.ROOT).contains(normalizedQuery)) {
                    continue;
                }
            }
            result.add(new IconEntry(component, name));
        }

        return result;
    }

    @Override
    public final String toString() {
        // Summary for logs: gives the sizes of the map and of the background list, and only
        // whether mask and front images exist.
        return "IconPack { packageName='" + this.packageName + "', name='" + this.name + "', drawables=" + this.drawables.size() + " items, backgrounds=" + this.backgrounds.size() + " bitmaps, maskImage=" + (this.maskImage != null) + ", frontImage=" + (this.frontImage != null) + ", factor=" + this.factor + " }";
    }
}
