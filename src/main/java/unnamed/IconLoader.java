/*
 * A multi-role object whose untyped slots mean different things depending on the type fixed at
 * construction: a view-binding root holder, an HTTP byte fetcher (type 28), a start-up loader
 * pairing (type 6), an icon cache (type 2), an event builder and file-backed message storage (type
 * 5). In the icon cache, loadInternal and loadAndCache build a key with buildKey, record it under
 * the item's component with addKey, and look it up in the pool with findFromPool; loadInternal
 * runs misses on the task runner. requestIcon later uses getKeys and a fresh request id, so
 * deliverResult can drop superseded results through isCurrent. For storage, readFile and load
 * parse a stored message, and writeFile writes a temporary file and renames it. loadAsyncFuture
 * shares one load future under a lock.
 */
package unnamed;

import binding.ViewBinding;

import android.content.ComponentName;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.launcher.ui.widget.DnaIcon;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared holder whose slots are used differently depending on {@code type}:
 * view binding, icon loading, event building or file-backed storage.
 */
public final class IconLoader implements ViewBinding, IconFetcher {
    /**
     * Set once by each constructor; getRoot switches on it, and it tells which of the slots below
     * are filled and what they hold.
     */
    public final int type;
    /**
     * Each method casts these slots to what its own role stores there; type 2 keeps the bitmap
     * pool in primary, while type 5 keeps a file name there. Calling a method on the wrong role
     * therefore fails with ClassCastException or finds null.
     */
    public Object primary;
    public Object callbacks;
    public Object keyIds;
    public Object requestIds;
    public Object requestCounter;
    public Object config;
    public Object dataSource;
    public Object metadata;
    public Object taskRunner;
    public Object loaderHolder;

    /**
     * Type 28: the search engines' icon fetcher (SearchEngineSettings builds it this way); it
     * uses no slots.
     */
    public IconLoader(int i, byte unused) {
        // The byte parameter is never read; it only separates this overload from IconLoader(int),
        // which fills the cache slots when given 2.
        this.type = i;
    }

    /** Type 28: the bytes at url, over HTTP(S), at most 512 KB. */
    @Override
    public byte[] fetch(String url) throws java.io.IOException {
        // The cast to HttpURLConnection means a URL whose scheme doesn't produce an HTTP
        // connection fails here with ClassCastException before any request is made.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Both timeouts are 10 seconds, so a silent server ends in a SocketTimeoutException
        // instead of blocking the calling thread indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // HttpURLConnection follows redirects itself, but only within the same protocol; an
        // http-to-https redirect comes back as a 3xx status and is rejected below.
        connection.setInstanceFollowRedirects(true);
        try {
            // getResponseCode sends the request; any status outside 200–299 becomes an
            // IOException, for example "HTTP 404 for " followed by the url.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + " for " + url);
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    // The size is checked after each chunk is buffered, so a body of exactly
                    // 524288 bytes passes, while 524289 bytes throws as soon as the chunk that
                    // crosses the limit is written.
                    if (out.size() > 512 * 1024) {
                        throw new java.io.IOException("Icon too large: " + url);
                    }
                }
                return out.toByteArray();
            }
        } finally {
            // Runs after try-with-resources has closed the stream, on success and on every throw
            // alike, so the connection is released in each case.
            connection.disconnect();
        }
    }

    /** The start-up icon loader (LaunchTask kind 6): its cache in primary, the executor it loads on in taskRunner. */
    public IconLoader(MultiHolder2 cache, IconCacheLimit executor) {
        // The remaining slots stay null; this role only pairs the cache with its executor.
        this.type = 6;
        this.primary = cache;
        this.taskRunner = executor;
    }

    /**
     * Only type 2 fills any slots, all of them, as the icon cache; every other value leaves the
     * slots null.
     */
    public IconLoader(int i) {
        this.type = i;
        switch (i) {
            case 2:
                // The bitmap pool read by findFromPool and pruned by evictCleared.
                this.primary = new TaggedHolder3(27);
                // callbacks maps a cache key to the callbacks registered for it; keyIds maps a
                // component to the set of cache keys built for it; requestIds maps a component to
                // its latest request id; requestCounter issues those ids.
                this.callbacks = new ConcurrentHashMap<>();
                this.keyIds = new ConcurrentHashMap<>();
                this.requestIds = new ConcurrentHashMap<>();
                this.requestCounter = new AtomicLong();
                // The icon-pack manager that buildKey and the loaders consult for the applied pack
                // and its legacy-style flag.
                this.config = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
                this.dataSource = (AppIconCache) ServiceLocator2.get(AppIconCache.class, true);
                this.metadata = (ShortcutDao) ServiceLocator2.get(ShortcutDao.class, true);
                // loadInternal reads this runner's second as the map of in-flight tasks and its
                // third as the ExecutorService that runs them.
                this.taskRunner = new MultiTypeHolder2(7);
                // Stays empty until getLoader creates the IconCache2 and stores it here.
                this.loaderHolder = new ObservableValue();
                return;
            default:
                return;
        }
    }

    /** Appends {@code name=length:value}, separated by '|'; a null value is written as {@code -1:}. */
    public static void appendParam(StringBuilder sb, String str, String str2) {
        // The length prefix keeps keys unambiguous even when values contain '|' or '='. For
        // example, on an empty builder, ("tag", "a|b") appends "tag=3:a|b". A null value appends
        // "tag=-1:", which differs from the empty string's "tag=0:".
        if (sb.length() > 0) {
            sb.append('|');
        }
        sb.append(str);
        sb.append('=');
        if (str2 == null) {
            sb.append("-1:");
            return;
        }
        sb.append(str2.length());
        sb.append(':');
        sb.append(str2);
    }

    /**
     * Returns the item's per-item icon override: iconKey for a LauncherItemEntity, customIconPath
     * for a LauncherAppItem, and null for empty values or any other item class. Callers treat the
     * result as an icon-pack id when DynamicHolder.isIconPack accepts it, and as a pooled bitmap
     * key otherwise.
     */
    public static String getPackName(AppInfo item) {
        if (item instanceof LauncherItemEntity) {
            LauncherItemEntity appInfo = (LauncherItemEntity) item;
            if (!TextUtils.isEmpty(appInfo.iconKey)) {
                return appInfo.iconKey;
            }
            return null;
        } else if (!(item instanceof LauncherAppItem)) {
            return null;
        } else {
            LauncherAppItem widgetInfo = (LauncherAppItem) item;
            // custom_icon_path: the user's icon choice for the app (pack id or pooled bitmap key).
            if (!TextUtils.isEmpty(widgetInfo.customIconPath)) {
                return widgetInfo.customIconPath;
            }
            return null;
        }
    }

    /**
     * Records that cache key str2 was built for component str, so requestIcon can later reach
     * every variant of that component through getKeys. An empty component is logged but still
     * recorded. The method is synchronized with getKeys because the inner sets are plain HashSets.
     */
    public synchronized void addKey(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            Logger5.logIssue("IconLoader#addKey add a null Key.");
        }
        ConcurrentHashMap keys = (ConcurrentHashMap) this.keyIds;
        Set set = (Set) keys.get(str);
        if (set == null) {
            set = new HashSet<>();
            keys.put(str, set);
        }
        set.add(str2);
    }

    public void putMetadata(String str, String str2) {
        // Pairs are added to the autoMetadata map in the metadata slot; if that map was never set,
        // the pair is dropped after an error is logged.
        HashMap autoMetadata = (HashMap) this.metadata;
        if (autoMetadata != null) {
            autoMetadata.put(str, str2);
            return;
        }
        Logger3.logError("Property \"autoMetadata\" has not been set");
    }

    /**
     * Reads the slots as event fields. primary, requestCounter, config, dataSource and metadata
     * are required; keyIds, requestIds, callbacks, taskRunner and loaderHolder are passed through
     * even when null.
     */
    public EventInternal build() {
        String missing;
        // Missing names are collected, each with a leading space. If primary and config are both
        // null, the log reads "Missing required properties: transportName eventMillis" and null is
        // returned.
        if ((String) this.primary == null) {
            missing = " transportName";
        } else {
            missing = "";
        }
        if ((EncodedPayload) this.requestCounter == null) {
            missing = missing.concat(" encodedPayload");
        }
        if ((Long) this.config == null) {
            missing = missing.concat(" eventMillis");
        }
        if ((Long) this.dataSource == null) {
            missing = missing.concat(" uptimeMillis");
        }
        if ((HashMap) this.metadata == null) {
            missing = missing.concat(" autoMetadata");
        }
        if (missing.isEmpty()) {
            return new EventInternal((String) this.primary, (Integer) this.keyIds, (EncodedPayload) this.requestCounter,
                    (Long) this.config, (Long) this.dataSource, (HashMap) this.metadata, (Integer) this.requestIds,
                    (String) this.callbacks, (byte[]) this.taskRunner, (byte[]) this.loaderHolder);
        }
        Logger3.logError("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Synchronous path. The item's override is tried first, either as an icon-pack entry through
     * drawFromResources or as a pooled bitmap. A miss in either falls through to draw, using
     * source type 1 when a pack name str is given and 0 otherwise.
     */
    public ShapedIconDrawable loadDrawable(String str, AppInfo item, int i) {
        String extractedKey = getPackName(item);
        if (!TextUtils.isEmpty(extractedKey)) {
            if (DynamicHolder.isIconPack(extractedKey)) {
                String[] iconPackSegments = DynamicHolder.splitIconPackId(extractedKey);
                ShapedIconDrawable drawable = iconPackSegments == null ? null : drawFromResources(iconPackSegments, item, (IconPackManager) this.config);
                if (drawable != null) {
                    return drawable;
                }
            } else {
                Bitmap bitmap = SharedHolder.SHARED_POOL.loadBitmap(extractedKey);
                if (bitmap != null) {
                    // The pooled bitmap is wrapped as is; a background colour of 0, fully
                    // transparent in ARGB, leaves no fill behind it.
                    ShapedIconDrawable iconDrawable = new ShapedIconDrawable(new BitmapDrawable(CoreApplication.instance.getResources(), bitmap), 0);
                    iconDrawable.setBackgroundColor(0);
                    return iconDrawable;
                }
            }
        }
        return draw(!TextUtils.isEmpty(str) ? 1 : 0, item, str, null, i);
    }

    /**
     * loadDrawable's icon for a row of the given size in px (TaggedHolder2.handleItem).
     */
    public ShapedIconDrawable loadIcon(String str, AppInfo item, int size, int shape) {
        ShapedIconDrawable icon = loadDrawable(str, item, shape);
        if (icon != null) {
            // The bounds form a square from the origin, so a size of 96 gives (0, 0, 96, 96); a
            // null icon is returned without bounds.
            icon.setBounds(0, 0, size, size);
        }
        return icon;
    }

    public void deliverResult(String str, long requestId, ResultCallback7 callback, ShapedIconDrawable drawable) {
        // The first check avoids posting work for a request that is already stale. When the call
        // is off the main thread, the arguments go to RunnableTask2 on the main thread and the
        // method returns.
        if (isCurrent(requestId, str)) {
            if (!ThreadUtils.isMainThread()) {
                ThreadUtils.runOnMain(new RunnableTask2(this, str, requestId, callback, drawable, 0));
                return;
            }
            // On the main thread the id is checked again right before the callback, so a result
            // overtaken by a newer requestIcon for the same component is dropped.
            if (isCurrent(requestId, str)) {
                callback.onCompleted(drawable);
            }
        }
    }

    @Override
    public View getRoot() {
        // Type 1 returns primary as a plain View and type 3 as its CoordinatorLayout; every other
        // type needs primary to hold a LinearLayout or null.
        switch (this.type) {
            case 1:
                return (View) this.primary;
            case 3:
                return (CoordinatorLayout) this.primary;
            default:
                return (LinearLayout) this.primary;
        }
    }

    /**
     * Folds every input that changes the icon into one pool key, using appendParam. With source 0,
     * data "d", component "c", item type 1, id 5, mode 2 and every other value null, the key is
     * "src=1:0|data=1:d|component=1:c|type=1:1|id=1:5|mode=1:2|tag=-1:|pack=-1:|packBack=-1:|staticRes=-1:|bundleCore=-1:|bundleVersion=-1:|custom=-1:".
     */
    public String buildKey(int sourceType, String data, String component, int itemType, long id, int shape, String tag,
            String pack, ShortcutRecord shortcut, String custom) {
        IconPackManager iconPack = (IconPackManager) this.config;
        StringBuilder sb = new StringBuilder();
        appendParam(sb, "src", String.valueOf(sourceType));
        appendParam(sb, "data", data);
        appendParam(sb, "component", component);
        appendParam(sb, "type", String.valueOf(itemType));
        appendParam(sb, "id", String.valueOf(id));
        appendParam(sb, "mode", String.valueOf(shape));
        appendParam(sb, "tag", tag);
        // A pack matters only for source 1 without a shortcut. An empty one there becomes the
        // applied pack, matching what loadBySource resolves. Every other case forces null, so a
        // change of icon pack doesn't split their keys.
        if (sourceType == 1 && shortcut == null) {
            if (TextUtils.isEmpty(pack)) {
                pack = iconPack.getAppliedIconPackPkg(false);
            }
        } else {
            pack = null;
        }
        appendParam(sb, "pack", pack);
        // packBack is "1" or "0" from the legacy-style setting only when a pack is present;
        // without a pack it is null, because the setting has no effect then.
        appendParam(sb, "packBack", TextUtils.isEmpty(pack) ? null : iconPack.isStyleLegacyIcons() ? "1" : "0");
        appendParam(sb, "staticRes", shortcut == null ? null : String.valueOf(shortcut.resId));
        appendParam(sb, "bundleCore", shortcut == null ? null : shortcut.core);
        appendParam(sb, "bundleVersion", shortcut == null ? null : String.valueOf(shortcut.version));
        appendParam(sb, "custom", TextUtils.isEmpty(custom) ? null : custom);
        return sb.toString();
    }

    public boolean isCurrent(long j, String str) {
        // False when the component has no registered request; otherwise true only if j equals the
        // id most recently stored by requestIcon.
        Long l = (Long) ((ConcurrentHashMap) this.requestIds).get(str);
        return l != null && l.longValue() == j;
    }

    /**
     * Source 0 loads the plain icon. Source 1 without a shortcut tries the resolved pack's icon
     * and falls back to the plain one. Source 1 with a shortcut loads a stored resource by its
     * resId. Any other source is logged and gives null.
     */
    public ShapedIconDrawable loadBySource(int i, long version, String str, String str2, ShortcutRecord shortcut, int shape) {
        IconCache2 loader = getLoader();
        if (i == 0) {
            return loader.loadIcon(version, str, shape, (IconPackManager) this.config);
        }
        if (i == 1) {
            if (shortcut == null) {
                if (i == 1 && shortcut == null) {
                    if (TextUtils.isEmpty(str2)) {
                        str2 = ((IconPackManager) this.config).getAppliedIconPackPkg(false);
                    }
                } else {
                    str2 = null;
                }
                boolean empty = TextUtils.isEmpty(str2);
                IconPackManager iconPack = (IconPackManager) this.config;
                if (empty) {
                    return loader.loadIcon(version, str, shape, iconPack);
                }
                // When getIcon returns null for the app, the pack has no usable entry, and the
                // plain icon is loaded instead.
                ShapedIconDrawable iconDrawable = loader.getIcon(str2, iconPack.getItemCount(str2), version, str, (IconPackManager) this.config);
                if (iconDrawable == null) {
                    return loader.loadIcon(version, str, shape, (IconPackManager) this.config);
                }
                return iconDrawable;
            }
            long resId = shortcut.resId;
            IconPackManager iconPack = (IconPackManager) this.config;
            ArrayList list = loader.dataSource.dao.getById(resId);
            ResourceEntity resource;
            // Exactly one row must match the resId; zero or several are logged with their count
            // and treated as no resource, so null is returned.
            if (list.size() == 1) {
                resource = (ResourceEntity) list.get(0);
            } else {
                Logger5.logMessage("ResDB", "resourceEntityList.size : " + list.size(), false);
                resource = null;
            }
            if (resource == null) {
                return null;
            }
            return loader.buildIconResult(version, resource, iconPack, null);
        }
        Logger5.logIssue("unknown IconSourceType:" + i);
        return null;
    }

    public ShapedIconDrawable draw(int sourceType, AppInfo item, String str, ShortcutRecord shortcutInfo, int shape) {
        String region = item.getComponentString();
        // Items without a component share one fallback key from ItemFactory, the same one used by
        // loadAndCache, loadInternal and decodeBitmap.
        String component = TextUtils.isEmpty(region) ? ItemFactory.getComponentKey(40001) : region;
        item.getPackageLabel();
        return loadBySource(sourceType, item.getUserId(), component, str, shortcutInfo, shape);
    }

    /**
     * Cache-only lookup. It builds the key the way loadInternal does, except that any non-empty
     * override makes the type 2 here. A pool miss returns null without loading anything and
     * without registering the key.
     */
    public ShapedIconDrawable loadAndCache(String str, AppInfo item, AppsResult adpMap, int i, ResultCallback6 callback, String str2) {
        int sourceType = !TextUtils.isEmpty(str) ? 1 : 0;
        String extractedKey = getPackName(item);
        int resolvedType = !TextUtils.isEmpty(extractedKey) ? 2 : sourceType;
        String region = item.getComponentString();
        String component = TextUtils.isEmpty(region) ? ItemFactory.getComponentKey(40001) : region;
        String cacheKey = buildKey(resolvedType, item.getDataKey(), component, item.getItemType(), item.getId(), i, str2, str, null, extractedKey);
        BitmapConstantState cached = findFromPool(cacheKey);
        if (cached == null) {
            return null;
        }
        addKey(component, cacheKey);
        ShapedIconDrawable drawable;
        // Without a callback, the caller gets the drawable shared through drawableRef, which is
        // recreated once its reference clears; the setShapeType and setTint below then change that
        // shared instance. A caller with a callback gets its own new drawable.
        if (callback == null) {
            SoftValueHolder drawableRef = cached.drawableRef;
            Drawable shared = (Drawable) drawableRef.get();
            if (shared == null) {
                shared = cached.newDrawable();
                drawableRef.set(shared);
            }
            drawable = (ShapedIconDrawable) shared;
        } else {
            drawable = (ShapedIconDrawable) cached.newDrawable();
        }
        drawable.setShapeType(i);
        drawable.setTint(adpMap);
        item.getPackageLabel();
        // The callback joins the per-key set in callbacks, created by KeyExtractor(15) on first
        // use. The item is passed to IconUsageTracker.track.
        if (callback != null) {
            IconUsageTracker.track(item);
            ((Set) ((ConcurrentHashMap) this.callbacks).computeIfAbsent(cacheKey, new KeyExtractor(15))).add(callback);
        }
        return drawable;
    }

    public ShapedIconDrawable drawFromResources(String[] iconPackSegments, AppInfo item, IconPackManager iconPack) {
        // At least two non-empty segments are needed, a pack name then an icon name; any further
        // segments are ignored, and fewer gives null.
        if (iconPackSegments.length >= 2 && !TextUtils.isEmpty(iconPackSegments[0]) && !TextUtils.isEmpty(iconPackSegments[1])) {
            IconCache2 current = (IconCache2) ((ObservableValue) this.loaderHolder).get();
            IconCache2 loader = current == null ? getLoader() : current;
            String iconPackName = iconPackSegments[0];
            String iconName = iconPackSegments[1];
            return loader.getIcon(iconPackName, iconPack.getItemCount(iconPackName), item.getUserId(), iconName, iconPack);
        }
        return null;
    }

    public ShapedIconDrawable loadAsync(String str, AppInfo item, AppsResult adpMap, int i, ResultCallback7 callback, String str2) {
        // The asynchronous entry point without a shortcut; the source type is 1 when a pack name
        // str is given.
        return loadInternal(!TextUtils.isEmpty(str) ? 1 : 0, str, item, null, adpMap, i, callback, str2);
    }

    public ShapedIconDrawable loadInternal(int loadType, String packName, AppInfo item, ShortcutRecord shortcutInfo, AppsResult tint, int shape, ResultCallback7 callback, String versionKey) {
        // Must run off the main thread, because a pool miss blocks below on the loading task.
        ThreadUtils.assertBackgroundThread();
        String iconPackName = getPackName(item);
        String[] resourceSegments;
        int resolvedType;
        Bitmap sharedIcon;
        // The type becomes 2 only when the override actually resolves: an icon-pack id that
        // splits, or a key whose bitmap is in the shared pool. An unresolved override keeps
        // loadType, although it still goes into the key as custom.
        if (!TextUtils.isEmpty(iconPackName)) {
            if (DynamicHolder.isIconPack(iconPackName)) {
                resourceSegments = DynamicHolder.splitIconPackId(iconPackName);
                resolvedType = resourceSegments != null ? 2 : loadType;
                sharedIcon = null;
            } else {
                sharedIcon = SharedHolder.SHARED_POOL.loadBitmap(iconPackName);
                resolvedType = sharedIcon != null ? 2 : loadType;
                resourceSegments = null;
            }
        } else {
            resolvedType = loadType;
            sharedIcon = null;
            resourceSegments = null;
        }
        if (!TextUtils.isEmpty(iconPackName) && (sharedIcon != null || resourceSegments != null)) {
            resolvedType = 2;
        }
        String region = item.getComponentString();
        String component = TextUtils.isEmpty(region) ? ItemFactory.getComponentKey(40001) : region;
        String cacheKey = buildKey(resolvedType, item.getDataKey(), component, item.getItemType(), item.getId(), shape, versionKey, packName, shortcutInfo, iconPackName);
        // The key is registered before the lookup, so requestIcon can reach it even when this load
        // produces nothing.
        addKey(component, cacheKey);
        BitmapConstantState cachedIcon = findFromPool(cacheKey);
        if (cachedIcon == null) {
            MultiTypeHolder2 runner = (MultiTypeHolder2) this.taskRunner;
            LoadTask task = new LoadTask(this, cacheKey, resolvedType, loadType, sharedIcon, resourceSegments, item, packName, shortcutInfo, tint, shape);
            ConcurrentHashMap pending = (ConcurrentHashMap) runner.second;
            // Concurrent requests for the same key share one running task.
            while (true) {
                FutureTask newTask = new FutureTask<>(new TaskCallable(3, runner, task));
                FutureTask running = (FutureTask) pending.putIfAbsent(cacheKey, newTask);
                boolean started = running == null;
                if (started) {
                    ((ExecutorService) runner.third).execute(newTask);
                    running = newTask;
                }
                Object result;
                try {
                    result = running.get();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before wrapping, so code further up can still
                    // see that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                } catch (CancellationException e) {
                    // A cancelled shared task is removed (only if still mapped to it). A waiter
                    // then retries with a fresh task, while the caller that started it rethrows
                    // the cancellation.
                    pending.remove(cacheKey, running);
                    if (started) {
                        throw e;
                    }
                    continue;
                } catch (ExecutionException e) {
                    // Unchecked causes and Errors are rethrown unwrapped; a checked cause is
                    // wrapped in a RuntimeException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } finally {
                    // The starter removes its own entry (the two-argument remove leaves a newer
                    // task alone), so the next request for this key looks up the pool and starts
                    // over.
                    if (started) {
                        pending.remove(cacheKey, running);
                    }
                }
                // A task may produce null, and then the method returns null.
                cachedIcon = (BitmapConstantState) result;
                break;
            }
        }
        ShapedIconDrawable bitmapDrawable;
        if (cachedIcon != null) {
            if (callback == null) {
                SoftValueHolder drawableRef = cachedIcon.drawableRef;
                Drawable shared = (Drawable) drawableRef.get();
                if (shared == null) {
                    shared = cachedIcon.newDrawable();
                    drawableRef.set(shared);
                }
                bitmapDrawable = (ShapedIconDrawable) shared;
            } else {
                bitmapDrawable = (ShapedIconDrawable) cachedIcon.newDrawable();
            }
        } else {
            bitmapDrawable = null;
        }
        if (bitmapDrawable == null) {
            return null;
        }
        bitmapDrawable.setShapeType(shape);
        bitmapDrawable.setTint(tint);
        item.getPackageLabel();
        if (callback != null) {
            IconUsageTracker.track(item);
            ((Set) ((ConcurrentHashMap) this.callbacks).computeIfAbsent(cacheKey, new KeyExtractor(15))).add(callback);
        }
        return bitmapDrawable;
    }

    public ShapedIconDrawable loadCached(String str, AppInfo item, AppsResult adpMap, int i) {
        // Synchronous path with no pool lookup, no key registration and no callback; only shape
        // and tint are applied on top of loadDrawable.
        ShapedIconDrawable loadDrawable = loadDrawable(str, item, i);
        if (loadDrawable == null) {
            return null;
        }
        loadDrawable.setShapeType(i);
        loadDrawable.setTint(adpMap);
        item.getPackageLabel();
        return loadDrawable;
    }

    public Bitmap decodeBitmap(AppInfo item) {
        // Reads the database, so it is asserted to run on a background thread.
        ThreadUtils.assertBackgroundThread();
        String region = item.getComponentString();
        if (TextUtils.isEmpty(region)) {
            region = ItemFactory.getComponentKey(40001);
        }
        IconCache2 cache = getLoader();
        long timestamp = item.getUserId();
        boolean isDefaultOwner = TextUtils.equals(region, ItemFactory.getComponentKey(40001));
        AppIconCache iconDataSource = cache.store;
        AppIconEntity icon = null;
        // Fallback-component items are looked up by component and need exactly one row. Other
        // items are found through a key built from the user id and the component. A row too big to
        // read counts as missing.
        if (isDefaultOwner) {
            try {
                ArrayList byComponent = ((AppIconDao) iconDataSource.store).getByComponent(region);
                if (byComponent.size() == 1) {
                    icon = (AppIconEntity) byComponent.get(0);
                }
            } catch (SQLiteBlobTooBigException ignored) {
                // Oversized rows are treated as missing.
            }
        } else {
            icon = iconDataSource.findIcon(CliSetupUtils.buildKeyString(timestamp, region));
        }
        if (icon != null && icon.background != null) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // No sampling, no density scaling and ARGB_8888 keep the bitmap at the stored pixel
            // size. decodeByteArray returns null for bytes it cannot decode, and null is also
            // returned when there is no row or no background bytes.
            opt.inSampleSize = 1;
            opt.inScaled = false;
            opt.inDensity = 0;
            opt.inTargetDensity = 0;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inMutable = false;
            return BitmapFactory.decodeByteArray(icon.background, 0, icon.background.length, opt);
        }
        return null;
    }

    /**
     * Synchronized with evictCleared, so a lookup never runs while that method is removing entries
     * from the pool's map.
     */
    public synchronized BitmapConstantState findFromPool(String str) {
        return (BitmapConstantState) ((TaggedHolder3) this.primary).getCached(str);
    }

    public IconCache2 getLoader() {
        // Double-checked creation: the unlocked read serves the common case, and the re-read under
        // the lock keeps concurrent first calls from each building their own IconCache2.
        IconCache2 cache = (IconCache2) ((ObservableValue) this.loaderHolder).get();
        if (cache != null) {
            return cache;
        }
        IconCache2 cache2;
        synchronized (this) {
            cache2 = (IconCache2) ((ObservableValue) this.loaderHolder).get();
            if (cache2 == null) {
                cache2 = new IconCache2((AppIconCache) this.dataSource, (ShortcutDao) this.metadata);
                ((ObservableValue) this.loaderHolder).set(cache2);
            }
        }
        return cache2;
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while addKey keeps adding; an
     * unknown component gives an empty array.
     */
    public synchronized String[] getKeys(String str) {
        Set set = (Set) ((ConcurrentHashMap) this.keyIds).get(str);
        if (set != null && !set.isEmpty()) {
            return (String[]) set.toArray(new String[0]);
        }
        return new String[0];
    }

    /**
     * Refreshes every cached variant of a component. A non-empty component with at least one key
     * from addKey is required; otherwise nothing happens. Each call takes a new id, so with ids 1
     * then 2 for one component, results delivered for request 1 fail isCurrent.
     */
    public void requestIcon(String packageName, AppTarget appTarget, AppsResult tint, int shape, boolean flag) {
        int localType = !TextUtils.isEmpty(packageName) ? 1 : 0;
        ComponentName componentName = appTarget.componentName;
        String component = componentName == null ? null : componentName.flattenToString();
        if (!TextUtils.isEmpty(component)) {
            String[] keys = getKeys(component);
            if (keys.length != 0) {
                long requestId = ((AtomicLong) this.requestCounter).incrementAndGet();
                ((ConcurrentHashMap) this.requestIds).put(component, requestId);
                ResourceLoadTask task = new ResourceLoadTask(this, localType, packageName, appTarget, tint, shape, flag, component, keys, requestId);
                // From the main thread the task goes to ThreadUtils.executeParallel; on any other
                // thread it runs inline on the caller.
                if (ThreadUtils.isMainThread()) {
                    ThreadUtils.executeParallel(task);
                    return;
                }
                task.run();
            }
        }
    }

    public synchronized void evictCleared() {
        TaggedHolder3 pool = (TaggedHolder3) this.primary;
        // The reference queue is drained first; then entries whose referent is gone are removed.
        // Each live resource gets a TaskRunnable8(13, …) on the main thread, run inline when
        // already there.
        pool.drainReferenceQueue();
        Iterator iterator = ((HashMap) pool.primary).entrySet().iterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakEntry) ((Map.Entry) iterator.next()).getValue();
            Object collected;
            if (reference == null) {
                collected = null;
            } else {
                collected = reference.get();
            }
            if (collected != null) {
                BitmapConstantState resource = (BitmapConstantState) collected;
                TaskRunnable8 taskRunnable8 = new TaskRunnable8(13, resource);
                if (ThreadUtils.isMainThread()) {
                    taskRunnable8.run();
                    continue;
                }
                ThreadUtils.runOnMain(taskRunnable8);
                continue;
            }
            iterator.remove();
        }
    }

    /**
     * Type 5 storage: primary names the file for trace labels and errors, keyIds is the
     * serializer, and requestCounter resolves the uri. The trace section is closed on success and
     * on failure, and a close failure is attached as suppressed to the original error.
     */
    public Sink readFile(Uri uri) throws IOException {
        ProtoSerializer serializer = (ProtoSerializer) this.keyIds;
        String fileName = (String) this.primary;
        FileAccessor fileAccessor = (FileAccessor) this.requestCounter;
        try {
            TraceSection beginSection = Tracer.begin("Read " + fileName);
            Sink build;
            try (InputStream openInputStream = ActionDispatcher.openInputStream(fileAccessor.resolve(uri))) {
                MessageParser parser = (MessageParser) serializer.defaultValue.dynamicMethod(7);
                build = parser.parseFrom(openInputStream, serializer.extensionRegistryLite);
            } catch (Throwable th) {
                try {
                    beginSection.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            beginSection.close();
            return build;
        } catch (FileNotFoundException e) {
            try {
                OutputStreamChain resolve = fileAccessor.resolve(uri);
                if (resolve.chainLink.exists(resolve.uri)) {
                    throw e;
                }
                return serializer.defaultValue;
            } catch (IOException e2) {
                throw AppUtils3.getFileAccessError(fileAccessor, uri, e2, fileName);
            }
        } catch (IOException e) {
            throw AppUtils3.getFileAccessError(fileAccessor, uri, e, fileName);
        }
    }

    public ListenableFuture loadAsyncFuture(SwitchedAsyncFunction input, Executor executor) {
        ListenableFuture delegatedFuture;
        // The lock is the plain Object the type-5 constructor puts in metadata, so all callers
        // share one load future.
        synchronized (this.metadata) {
            Future pending = (ListenableFuture) this.loaderHolder;
            // A finished load that failed is discarded, so this call starts a new one; a pending
            // or successful load is reused.
            if (pending != null && pending.isDone()) {
                try {
                    Futures.getDone((ListenableFuture) this.loaderHolder);
                } catch (ExecutionException e) {
                    this.loaderHolder = null;
                }
            }
            if ((ListenableFuture) this.loaderHolder == null) {
                // The load runs through taskRunner on the SequentialExecutor in requestIds.
                // nonCancellationPropagating keeps one caller's cancellation from cancelling the
                // load that other callers share.
                this.loaderHolder = Futures.nonCancellationPropagating(((DynamicHolder) this.taskRunner).executeAsync(TraceContexts.wrap(new MultiRoleAdapter(22, this)), (SequentialExecutor) this.requestIds));
            }
            delegatedFuture = (ListenableFuture) this.loaderHolder;
        }
        // Each call then runs its own step, given the shared future, its input and its executor,
        // directly on the thread that completes the shared future.
        return ((DynamicHolder) this.taskRunner).executeAsync(TraceContexts.wrap(new EvalContext(this, delegatedFuture, input, executor, 11)), DirectExecutor.INSTANCE);
    }

    public void writeFile(Uri uri, Object any) throws IOException {
        String fileName = (String) this.primary;
        FileAccessor fileAccessor = (FileAccessor) this.requestCounter;
        // The temporary file sits next to the target, so "/data/x.pb" is written as
        // "/data/x.pb.tmp". The target is replaced by rename only after the new bytes have been
        // flushed and synced.
        Uri tempUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".tmp")).build();
        try {
            TraceSection beginSection = Tracer.begin("Write " + fileName);
            try {
                EvalValueResolver evalValueResolver = new EvalValueResolver(18);
                try {
                    EvalValueResolver[] wrappers = {evalValueResolver};
                    OutputStreamChain target = fileAccessor.resolve(tempUri);
                    ArrayList streams = target.openStreams(target.chainLink.openForWrite(target.uri));
                    wrappers[0].wrap(streams);
                    try (OutputStream outputStream = (OutputStream) streams.get(0)) {
                        ((Sink) any).writeTo(outputStream);
                        // Without the underlying file stream captured by the resolver, the bytes
                        // could not be synced to disk, so the write is refused before the rename.
                        if ((FileOutputWrapper) evalValueResolver.fileWrapper == null) {
                            throw new StorageOperationException("Cannot sync underlying stream");
                        }
                        ((OutputStream) evalValueResolver.outputStream).flush();
                        ((FileOutputWrapper) evalValueResolver.fileWrapper).stream.getFD().sync();
                    }
                } catch (IOException e) {
                    throw AppUtils3.getFileAccessError(fileAccessor, uri, e, fileName);
                }
            } catch (Throwable th) {
                try {
                    beginSection.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            beginSection.close();
            OutputStreamChain resolve = fileAccessor.resolve(tempUri);
            OutputStreamChain resolve2 = fileAccessor.resolve(uri);
            ChainLink fileBackend = resolve.chainLink;
            // A rename works only inside one backend, so a temporary file and target that resolve
            // to different backends are rejected.
            if (fileBackend != resolve2.chainLink) {
                throw new StorageOperationException("Cannot rename file across backends");
            }
            fileBackend.rename(resolve.uri, resolve2.uri);
        } catch (IOException e) {
            // On any IOException, including write errors already wrapped above, an existing
            // temporary file is deleted; a failed delete is added as suppressed and the original
            // error is rethrown.
            OutputStreamChain resolve3 = fileAccessor.resolve(tempUri);
            if (resolve3.chainLink.exists(resolve3.uri)) {
                try {
                    OutputStreamChain resolve4 = fileAccessor.resolve(tempUri);
                    resolve4.chainLink.delete(resolve4.uri);
                } catch (IOException e2) {
                    e.addSuppressed(e2);
                }
            }
            throw e;
        }
    }

    /**
     * Type 5: the message stored at uri, parsed over the serializer's default instance; a missing
     * file reads as that default.
     */
    public Object load(Uri uri) throws IOException {
        // Unlike readFile, existence is checked first and the whole file is read into memory
        // before parsing; there is no tracing and no error wrapping.
        ProtoSerializer serializer = (ProtoSerializer) this.keyIds;
        OutputStreamChain target = ((FileAccessor) this.requestCounter).resolve(uri);
        if (!target.chainLink.exists(target.uri)) {
            return serializer.defaultValue;
        }
        try (InputStream in = target.chainLink.open(target.uri)) {
            return GeneratedMessage2.parseFrom(serializer.defaultValue, com.google.common.io.ByteStreams.toByteArray(in), serializer.extensionRegistryLite);
        }
    }

    public IconLoader(String str, FutureSource futureSource, ProtoSerializer protoSerializer, Executor executor, FileAccessor fileAccessor, ConfigSource configSource, Tracer tracer) {
        this.type = 5;
        // metadata is only a lock for loadAsyncFuture, and loaderHolder starts empty so the first
        // call there schedules the load. callbacks holds the first load attempt, guarded against
        // cancellation.
        this.metadata = new Object();
        this.taskRunner = new DynamicHolder(26);
        this.loaderHolder = null;
        this.primary = str;
        this.callbacks = Futures.nonCancellationPropagating(futureSource.loadAttempt(0));
        this.keyIds = protoSerializer;
        this.requestIds = new SequentialExecutor(executor);
        this.requestCounter = fileAccessor;
        this.config = configSource;
        this.dataSource = tracer;
    }

    public IconLoader(CoordinatorLayout coordinatorLayout, DnaIcon dnaIcon, FrameLayout frameLayout, View toolbar, FrameLayout frameLayout2, FrameLayout root, LinearLayout appBarLayout, View textView, TextView textView2, TextView textView3, LinearLayout textView4) {
        // A type-3 view binding; getRoot returns coordinatorLayout, and the other views are held
        // in the slots as listed.
        this.type = 3;
        this.primary = coordinatorLayout;
        this.callbacks = dnaIcon;
        this.keyIds = toolbar;
        this.requestIds = frameLayout2;
        this.requestCounter = root;
        this.config = appBarLayout;
        this.dataSource = textView;
        this.metadata = textView2;
        this.taskRunner = textView3;
        this.loaderHolder = textView4;
    }

    public IconLoader(View view, ViewGroup frameLayout, View toolbar, View sleep, ViewGroup frameLayout2, View view2, View textView, ViewGroup constraintLayout, FrameLayout subtitleView, TextView imageView, int i) {
        // The caller chooses the type. getRoot returns view as a plain View for type 1 and needs
        // it to be a LinearLayout for other types.
        this.type = i;
        this.primary = view;
        this.callbacks = frameLayout;
        this.keyIds = toolbar;
        this.requestIds = sleep;
        this.requestCounter = frameLayout2;
        this.config = view2;
        this.dataSource = textView;
        this.metadata = constraintLayout;
        this.taskRunner = subtitleView;
        this.loaderHolder = imageView;
    }
}
