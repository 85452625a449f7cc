/*
 * Produces launcher icon drawables from two caches: per-app icon layers in store, and icon-pack
 * results in dataSource plus an in-memory map. getIcon finds or builds a pack result for a key of
 * pack, timestamp and component, and buildIconResult decodes its PNG bytes, falling back to
 * loadIcon when there are none. loadIcon reads an app's stored background, foreground and
 * monochrome layers, creating and saving the entry from its launcher activity when absent.
 * decodeBytes samples images toward the system app icon size and may reuse a pooled bitmap. The
 * three static collections are shared by every instance.
 */
package unnamed;


import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class IconCache2 {

    /**
     * Request key to the lock object guarding its load in getIcon; getIcon removes the entry when
     * that load ends, whether it succeeds or throws.
     */
    public static final ConcurrentHashMap pendingLoads = new ConcurrentHashMap();
    /**
     * Request key to pack results already built, consulted after dataSource on every lookup.
     */
    public static final ConcurrentHashMap resolvedRequests = new ConcurrentHashMap();
    /**
     * Soft references to bitmaps that decodeBytes may pass as inBitmap; iterating this
     * synchronized set requires holding its own lock, as decodeBytes does.
     */
    public static final Set reusableBitmaps = Collections.synchronizedSet(new HashSet());

    public final ShortcutDao dataSource;
    public final AppIconCache store;

    public IconCache2(AppIconCache store, ShortcutDao dataSource) {
        this.store = store;
        this.dataSource = dataSource;
    }

    /**
     * Wraps the pack result's PNG bytes in a shaped drawable; when the result has no bytes or they
     * fail to decode, the app's own icon from loadIcon (mode 0) is returned instead, and that may
     * be null.
     */
    public final ShapedIconDrawable buildIconResult(long userId, ResourceEntity request, IconPackManager query, String customShape) {
        byte[] imageBytes = request.resItem;
        if (imageBytes == null) {
            return loadIcon(userId, request.component, 0, query);
        }

        int targetSize = AppUtils5.getDimenPixels(android.R.dimen.app_icon_size);
        Bitmap decodedBitmap = decodeBytes(targetSize, imageBytes);
        if (decodedBitmap == null) {
            return loadIcon(userId, request.component, 0, query);
        }

        Resources res = CoreApplication.instance.getResources();
        // A null customShape takes the query's shape; getIcon always passes "unset", so its
        // results keep that name.
        String shapeName = customShape != null ? customShape : query.getIconShape(false);
        int dominantColor = new TaggedHolder(18).dominantColor(decodedBitmap, 20);
        BitmapDrawable iconDrawable = new BitmapDrawable(res, decodedBitmap);

        // The seventh argument is 3 for resType 0 and 2 otherwise; loadAppIconData always sets
        // resType 0.
        ShapedIconDrawable result = new ShapedIconDrawable(
                null,
                iconDrawable,
                0,
                shapeName,
                true,
                false,
                (request.resType == 0) ? 3 : 2,
                dominantColor
        );
        result.setShape(shapeName, null);
        result.iconMode = 0;
        result.setBackgroundColor(0);
        return result;
    }

    public final ShapedIconDrawable getIcon(String keyPrefix, long fetchedAt, long userId, String componentName, IconPackManager query) {
        // Example: prefix "p", fetchedAt 42 and component "a/.B" give "p|42|a/.B".
        String requestKey = keyPrefix + "|" + fetchedAt + "|" + componentName;
        ResourceEntity cached = dataSource.findResult(fetchedAt, keyPrefix, componentName);
        if (cached == null) {
            cached = (ResourceEntity) resolvedRequests.get(requestKey);
        }
        if (cached != null) {
            return buildIconResult(userId, cached, query, "unset");
        }

        // One lock per request key, so concurrent callers build the entry only once.
        Object lock = new Object();
        // If another caller already registered a lock for this key, this caller waits on that
        // object instead of its own.
        Object existingLock = pendingLoads.putIfAbsent(requestKey, lock);
        if (existingLock != null) {
            lock = existingLock;
        }
        ResourceEntity loaded;
        try {
            synchronized (lock) {
                // The lookups are repeated under the lock because another thread may have finished
                // the same load while this one waited.
                loaded = dataSource.findResult(fetchedAt, keyPrefix, componentName);
                if (loaded == null) {
                    loaded = (ResourceEntity) resolvedRequests.get(requestKey);
                }
                if (loaded == null) {
                    loaded = loadAppIconData(keyPrefix, fetchedAt, userId, componentName, query);
                    // Cached in memory before storeResult, so later lookups find it in
                    // resolvedRequests whether or not dataSource has it yet.
                    resolvedRequests.put(requestKey, loaded);
                    dataSource.storeResult(loaded, new TaskDispatcher2(16, requestKey, loaded));
                }
            }
        } catch (Throwable t) {
            // remove(key, lock) deletes the entry only if it still maps to this lock, leaving a
            // lock installed by a later caller alone; the throwable is rethrown unchanged.
            pendingLoads.remove(requestKey, lock);
            throw t;
        }
        pendingLoads.remove(requestKey, lock);
        return buildIconResult(userId, loaded, query, "unset");
    }

    /**
     * Builds a pack result record with packageName as the pack package and requestedAt as its
     * version. resItem gets PNG bytes only when the pack yields a bitmap other than the base one;
     * otherwise it stays null and buildIconResult falls back to loadIcon. An unparsable component
     * returns the record without bytes.
     */
    public final ResourceEntity loadAppIconData(String packageName, long requestedAt, long userId, String componentName, IconPackManager query) {
        ResourceEntity result = new ResourceEntity();
        result.iconPackPkg = packageName;
        result.component = componentName;
        result.resType = 0;
        result.iconPackVersion = requestedAt;

        IconPack pack = AppContainer.instance.get(IconPackRegistry.class).find(packageName);
        ComponentName component = ComponentName.unflattenFromString(componentName);
        if (component == null) {
            return result;
        }

        // floorMod keeps the remainder in 0..999 even for negative values: 1234 gives 234 and uses
        // the base icon, 1750 gives 750 and does not, -1 gives 999 and does not.
        boolean useBaseIcon = Math.floorMod(requestedAt, 1000L) < 500L;
        Bitmap baseBitmap = null;
        String customShape = "unset";
        if (useBaseIcon) {
            ShapedIconDrawable drawableResult = loadIcon(userId, componentName, 0, query);
            if (drawableResult != null) {
                // Shape for the base icon: no pack takes the query's shape; a mask with
                // backgrounds gives "square"; a mask alone leaves "unset"; backgrounds alone give
                // "squircle" when factor is below 0.9, else "square"; neither takes the query's
                // shape only when ensureBackground() returns null.
                if (pack == null) {
                    customShape = query.getIconShape(false);
                } else {
                    boolean hasMask = pack.maskImage != null;
                    boolean hasBackgroundHint = !pack.backgrounds.isEmpty();
                    if (hasMask && hasBackgroundHint) {
                        customShape = "square";
                    } else if (!hasMask) {
                        if (!hasBackgroundHint) {
                            customShape = pack.ensureBackground() == null ? query.getIconShape(false) : "unset";
                        } else {
                            customShape = pack.factor < 0.9f ? "squircle" : "square";
                        }
                    }
                }
                drawableResult.setShape(customShape, null);
                // This bitmap is handed to getIconForComponent below as the base.
                baseBitmap = ViewFinder2.toBitmap(drawableResult, 0, 0);
            }
        }

        Bitmap finalBitmap = baseBitmap;
        if (pack != null && pack.loadSafely()) {
            component.getPackageName();
            finalBitmap = pack.getIconForComponent(
                    component,
                    finalBitmap,
                    useBaseIcon
            );
        }
        // Reference comparison: if the pack returned the same bitmap it was given, nothing is
        // stored.
        if (finalBitmap != null && finalBitmap != baseBitmap) {
            result.resItem = ContextChecks.toPngBytes(finalBitmap);
        }
        return result;
    }

    /**
     * Estimates the bytes the decoded image needs and accepts the candidate only if its allocation
     * is at least that large. Example: a 192x192 image with inSampleSize 2 in ARGB_8888 needs
     * 96*96*4 = 36864 bytes. A null config counts as ARGB_8888, each dimension is at least 1, and
     * the product is computed as a long.
     */
    public static boolean canReuse(Bitmap candidate, BitmapFactory.Options options) {
        if (candidate.isRecycled()) {
            return false;
        }

        Bitmap.Config preferredConfig = options.inPreferredConfig;
        if (preferredConfig == null) {
            preferredConfig = Bitmap.Config.ARGB_8888;
        }

        int bytesPerPixel;
        if (preferredConfig == Bitmap.Config.ARGB_8888) {
            bytesPerPixel = 4;
        } else if (preferredConfig == Bitmap.Config.RGB_565 || preferredConfig == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else {
            bytesPerPixel = preferredConfig == Bitmap.Config.ALPHA_8 ? 1 : 1;
        }

        long requiredBytes =
                (long) Math.max(1, options.outWidth / Math.max(1, options.inSampleSize))
                        * Math.max(1, options.outHeight / Math.max(1, options.inSampleSize))
                        * bytesPerPixel;

        return requiredBytes <= candidate.getAllocationByteCount();
    }

    /**
     * Returns null for null input; BitmapFactory may also return null for bytes it cannot decode.
     */
    public static Bitmap decodeBytes(int targetSize, byte[] data) {
        if (data == null) {
            return null;
        }

        // The first pass reads only the dimensions, which computeSampleSize needs.
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, boundsOptions);

        // The same options object is reused, so outWidth and outHeight from the first pass stay
        // set for canReuse.
        BitmapFactory.Options decodeOptions = boundsOptions;
        decodeOptions.inSampleSize = ContextChecks.computeSampleSize(boundsOptions, targetSize, targetSize);
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inMutable = true;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Density scaling is off, so the output size depends only on inSampleSize.
        decodeOptions.inScaled = false;
        decodeOptions.inDensity = 0;
        decodeOptions.inTargetDensity = 0;

        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            Bitmap reusable = null;
            if (!reusableBitmaps.isEmpty()) {
                synchronized (reusableBitmaps) {
                    Iterator iterator = reusableBitmaps.iterator();
                    while (iterator.hasNext()) {
                        Bitmap candidate = (Bitmap) ((SoftReference) iterator.next()).get();
                        if (candidate == null || candidate.isRecycled()) {
                            // Cleared or recycled entries are dropped while scanning; a usable
                            // bitmap is removed from the pool so no second decode can take it.
                            iterator.remove();
                        } else if (candidate.isMutable() && canReuse(candidate, decodeOptions)) {
                            iterator.remove();
                            reusable = candidate;
                            break;
                        }
                    }
                }
            }
            if (reusable != null && !reusable.isRecycled()) {
                decodeOptions.inBitmap = reusable;
            }
        }

        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } catch (IllegalArgumentException ignored) {
            decodeOptions.inBitmap = null;
            return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        }
    }

    /**
     * Returns null for an empty component, a missing launcher activity, or an entry with no
     * decodable layer. When store has no entry, one is built from the launcher activity and saved
     * through putEntry before the layers are decoded.
     */
    public final ShapedIconDrawable loadIcon(long userId, String requestedComponent, int iconMode, IconPackManager query) {
        if (TextUtils.isEmpty(requestedComponent)) {
            Logger5.logIssue("");
            return null;
        }

        String requestKey = CliSetupUtils.buildKeyString(userId, requestedComponent);
        AppIconEntity entity = store.findIcon(requestKey);

        if (entity == null) {
            if (TextUtils.equals(requestedComponent, ItemFactory.getComponentKey(40001))) {
                // Builds the entry for the launcher's own settings shortcut.
                Drawable selfDrawable = AppUtils3.createAdaptiveIconForBaseWithTint(
                        CoreApplication.instance,
                        R.drawable.ic_manufacturing
                );
                ShapedIconDrawable selfIcon = ContextChecks.createDrawableIcon(selfDrawable, query.isStyleLegacyIcons());
                List<LauncherActivityInfo> selfActivities = AppUtils.getLauncherActivities(
                        CoreApplication.instance.getPackageName(),
                        Process.myUserHandle(),
                        false
                );
                if (selfActivities.isEmpty()) {
                    Logger5.logMessage("IconCache", "no launcher entry for self, skipping settings icon", true);
                    return null;
                }
                entity = BitmapMath.createEntry(selfActivities.get(0), selfIcon);
                entity.component = ItemFactory.getComponentKey(40001);
                entity.activity = String.valueOf(40001);
                String cacheKey = entity.appKey = CliSetupUtils.buildKeyString(userId, entity.component);
                String componentKey = entity.component;

                // Drops the icon rows this component has under any other key (the new key is its
                // only one now).
                AppIconDao dao = (AppIconDao) store.store;
                RoomDatabase database = dao.database;
                database.assertNotMainThread();
                LauncherStatementProvider updateStatement = dao.clearStatement;
                // The statement is released in the outer finally even if the transaction fails.
                SqlStatement statement = updateStatement.acquire();
                if (componentKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, componentKey);
                }
                statement.bindString(2, cacheKey);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateStatement.release(statement);
                }

                AppIconEntity finalEntity = entity;
                AppIconEntity finalEntity1 = entity;
                store.putEntry(finalEntity, new MultiTypeHolder2(this, selfIcon, finalEntity1, 6));
            } else {
                // Relies on the built key holding the user id before the first '|' and the
                // flattened component after it; parseInt throws if the first part is not a number.
                String[] parts = CliSetupUtils.buildKeyString(userId, requestedComponent).split("\\|");
                LauncherActivityInfo activityInfo = AppUtils.findLauncherActivity(
                        ComponentName.unflattenFromString(parts[1]),
                        Integer.parseInt(parts[0])
                );
                if (activityInfo == null) {
                    Logger5.logIssue("Is it uninstalled? " + requestedComponent);
                    return null;
                }
                ShapedIconDrawable drawableResult = ContextChecks.createIconFromInfo(activityInfo, query.isStyleLegacyIcons());
                entity = BitmapMath.createEntry(activityInfo, drawableResult);
                AppIconEntity finalEntity2 = entity;
                store.putEntry(finalEntity2, new MultiTypeHolder2(this, drawableResult, finalEntity2, 6));
            }
        }

        if (entity == null) {
            return null;
        }

        int targetSize = AppUtils5.getDimenPixels(android.R.dimen.app_icon_size);
        Bitmap backgroundBitmap = decodeBytes(targetSize, entity.background);
        Bitmap foregroundBitmap = decodeBytes(targetSize, entity.foreground);
        ShapedIconDrawable drawable;
        Resources resources = CoreApplication.instance.getResources();

        // From API level TIRAMISU the monochrome layer is read too and an AdaptiveIconDrawable is
        // built; earlier levels use the two layers alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Bitmap monochromeBitmap = decodeBytes(targetSize, entity.monochrome);
            // With no background or foreground, the monochrome layer becomes the foreground; with
            // none of the three the entry is logged as broken.
            if (backgroundBitmap == null && foregroundBitmap == null) {
                if (monochromeBitmap == null) {
                    Logger5.logMessage("IconCache", "Broken icon data: " + entity.appKey, false);
                    return null;
                }
                foregroundBitmap = monochromeBitmap;
            }

            BitmapDrawable monoDrawable;
            if (monochromeBitmap != null) {
                monoDrawable = new BitmapDrawable(resources, monochromeBitmap);
            } else {
                // Without a stored monochrome layer, the foreground, else the background, is used
                // as one only if its brightness sampled at targetSize / 3 is below 0.05 and
                // isAlphaBelow(…, 10) is false; otherwise there is none.
                Bitmap fallbackMono = foregroundBitmap != null ? foregroundBitmap
                        : (backgroundBitmap != null ? backgroundBitmap : null);
                monoDrawable = fallbackMono != null
                        && AppUtils5.getBitmapBrightness(fallbackMono, targetSize / 3) < 0.05f
                        && !BitmapUtils.isAlphaBelow(fallbackMono, 10)
                        ? new BitmapDrawable(resources, fallbackMono)
                        : null;
            }

            ShapedIconDrawable.initSquirclePath();

            BitmapDrawable adaptiveBackground = backgroundBitmap != null ? new BitmapDrawable(resources, backgroundBitmap) : null;
            BitmapDrawable adaptiveForeground = foregroundBitmap != null ? new BitmapDrawable(resources, foregroundBitmap) : null;
            AdaptiveIconDrawable adaptiveDrawable = CompatUtils2.createAdaptiveIcon(adaptiveBackground, adaptiveForeground, monoDrawable);

            if (CoreApplication.instance.isNotDebuggable()) {
                // The third argument is 1 when a stored monochrome layer exists and 2 otherwise;
                // isNotDebuggable chooses DrawableIcon over ShapedIconDrawable.
                drawable = new DrawableIcon(adaptiveDrawable, iconMode, monochromeBitmap != null ? 1 : 2, entity.color);
            } else {
                drawable = new ShapedIconDrawable(adaptiveDrawable, iconMode, monochromeBitmap != null ? 1 : 2, entity.color);
            }
        } else {
            if (backgroundBitmap == null && foregroundBitmap == null) {
                Logger5.logMessage("IconCache", "Broken icon data: " + entity.appKey, false);
                return null;
            }

            BitmapDrawable adaptiveBackground = backgroundBitmap != null ? new BitmapDrawable(resources, backgroundBitmap) : null;
            BitmapDrawable adaptiveForeground = foregroundBitmap != null ? new BitmapDrawable(resources, foregroundBitmap) : null;

            if (CoreApplication.instance.isNotDebuggable()) {
                drawable = new DrawableIcon(adaptiveBackground, adaptiveForeground, iconMode, entity.color);
            } else {
                drawable = new ShapedIconDrawable(adaptiveBackground, adaptiveForeground, iconMode, entity.color);
            }
        }

        drawable.setBackgroundColor(entity.color);
        return drawable;
    }
}
