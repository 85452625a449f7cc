/*
 * Loads typefaces from a font provider and caches up to 16 results by key. loadFontSync checks the
 * cache, fetches font info, turns the outcome into a status code, and builds and caches a Typeface
 * on success. loadFontAsync answers from the cache at once or registers the callback under its
 * key. The first request for a key starts one background load on the given executor, or on a
 * shared single-thread pool. Later requests for the same key only join that key's waiter list in
 * the shared map, which is guarded by pendingLock.
 */
package unnamed;

import androidx.core.provider.FontRequest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.LruCache;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {

    /**
     * LruCache evicts the least recently used Typeface once more than 16 keys are stored.
     */
    public static final LruCache typefaceCache;

    public static final ThreadPoolExecutor executor;

    public static final Object pendingLock;

    /**
     * Maps a key to the callbacks waiting on its in-flight load; the shown code touches it only
     * while holding pendingLock.
     */
    public static final KeyedMap pendingRequests;

    public TypefaceLoader() {
        super();
    }

    public static TypefaceResult loadFontSync(
            String cacheKey,
            Context context,
            FontRequest fontRequest,
            int fontSize
    ) {
        // A cache hit returns without contacting the font provider.
        Typeface cached = (Typeface) TypefaceLoader.typefaceCache.get(cacheKey);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        CharBuffer catalog;
        try {
            catalog = BundleUtils.fetchFonts(context, fontRequest);
        }
        catch (PackageManager.NameNotFoundException e) {
            // A missing provider package is reported as status -1.
            return new TypefaceResult(-1);
        }
        FontResult[] entries = (FontResult[]) catalog.payload;
        int resultCode = catalog.value;
        // 1 = no fonts, -2 / -3 = lookup failed, 0 = all fonts usable, otherwise the first font error
        int statusCode = 1;
        if (resultCode == 0) {
            if ((entries != null) && (entries.length != 0)) {
                statusCode = 0;
                for (FontResult entry : entries) {
                    int value = entry.resultCode;
                    if (value != 0) {
                        // Negative per-font codes become -3 and positive ones pass through. For
                        // codes 0, 2, -1 the loop stops at 2 and returns it.
                        statusCode = value < 0 ? -3 : value;
                        break;
                    }
                }
            }
        } else if (resultCode == 1) {
            // A catalog result of 1 maps to -2, and any other nonzero result maps to -3.
            statusCode = -2;
        } else {
            statusCode = -3;
        }
        if (statusCode != 0) {
            return new TypefaceResult(statusCode);
        } else {
            Typeface typeface = TypefaceHelper.impl.createFromFontInfo(context, entries, fontSize);
            if (typeface != null) {
                TypefaceLoader.typefaceCache.put(cacheKey, typeface);
                return new TypefaceResult(typeface);
            }
            // A null typeface is reported as -3 and is not cached, so a later call tries again.
            return new TypefaceResult(-3);
        }
    }

    public static Typeface loadFontAsync(
            Context context,
            FontRequest fontRequest,
            int fontSize,
            Executor executor2,
            MultiDelegate callback
    ) {
        Executor executor = executor2;
        // The key joins the identifier and the size; identifier id with size 2 gives id-2.
        final String key = fontRequest.getIdentifier() + "-" + fontSize;
        Typeface typeface = (Typeface) TypefaceLoader.typefaceCache.get(key);
        if (typeface != null) {
            // Even on a cache hit the callback is posted through its own handler, and the typeface
            // is also returned directly to the caller.
            Handler replyHandler = (Handler) callback.primary;
            FutureUtil target = (FutureUtil) callback.secondary;
            replyHandler.post(new PostedTask(target, typeface, false, 18));
            return typeface;
        }
        ReconcileCallback callbackReply = new ReconcileCallback(5, callback);
        synchronized (TypefaceLoader.pendingLock) {
            KeyedMap pendingRequests = TypefaceLoader.pendingRequests;
            ArrayList waiters = (ArrayList) pendingRequests.get(key);
            // A load for this key is already running, so the callback joins its waiters and the
            // caller gets null.
            if (waiters != null) {
                waiters.add(callbackReply);
                return null;
            }
            ArrayList newWaiters = new ArrayList<>();
            newWaiters.add(callbackReply);
            // The list is registered before the task is queued, so requests that arrive during the
            // load join it instead of starting another.
            pendingRequests.put(key, newWaiters);
        }
        LoaderCallable loadTask = new LoaderCallable(key, context, fontRequest, fontSize, 1);
        // A null executor falls back to the shared pool.
        Executor runExecutor = executor2 == null ? TypefaceLoader.executor : executor;
        QueryResultCallback cleanup = new QueryResultCallback(key);
        // The handler is bound to the calling thread's Looper, or to the main Looper when the
        // caller has none. It is passed along with the load task and the cleanup callback.
        Handler handler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
        CapturingRunnable runnable = new CapturingRunnable();
        runnable.firstPayload = loadTask;
        runnable.secondPayload = cleanup;
        runnable.thirdPayload = handler;
        runExecutor.execute(runnable);
        return null;
    }

    static {
        typefaceCache = new LruCache(16);
        WorkerThreadFactory threadFactory = new WorkerThreadFactory(3);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Core size 0 and maximum 1 with an unbounded queue give at most one worker, which exits
        // after 10 seconds idle.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                0,
                1,
                10000L,
                unit,
                workQueue,
                threadFactory
        );
        threadPool.allowCoreThreadTimeOut(true);
        executor = threadPool;
        pendingLock = new Object();
        pendingRequests = new KeyedMap(0);
    }
}
