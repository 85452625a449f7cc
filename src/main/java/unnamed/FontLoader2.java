/*
 * Loads typefaces from a font provider, caching up to 16 of them by string key. `loadFontSync`
 * checks the cache, fetches the fonts, turns the provider's status and each font's result code
 * into one status, then builds and caches the typeface. `loadFontAsync` keys on request id plus
 * style. On a cache hit it posts to the caller's handler. On a miss it records the reply under the
 * shared lock, so concurrent requests for one key share a single load. That load runs on the given
 * executor or the built-in pool, and replies go through a handler on the calling or main looper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader2 {

    public static final LoadingCache typefaceCache = new LoadingCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SimpleMap pendingRequests;

    static {
        // Zero core threads and at most one thread with a 10 s idle timeout; the unbounded deque
        // makes queued loads run one at a time.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new PoolThreadFactory(3));
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        lock = new Object();
        pendingRequests = new SimpleMap(0);
    }

    public static TypefaceResult loadFontSync(String key, Context context, EmojiFontRequest request, int style) {
        Typeface cached = (Typeface)typefaceCache.get(key);
        if (cached != null) {
            return new TypefaceResult(cached);
        } else {
            DialogBuilderHolder providerResult;
            try {
                providerResult = ColorUtils3.fetchFonts(context, request);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing provider package becomes status -1.
                return new TypefaceResult(-1);
            }

            FontResult[] fonts = (FontResult[])providerResult.target;
            int quality = providerResult.quality;

            // 0 = all fonts usable, -2 = provider failure, -3 = unexpected or negative result
            int statusCode = 1;
            // `statusCode` starts at 1, so a quality-0 result with null or empty fonts still
            // fails. A font with a positive code passes that code through: codes [0, 2] give 2.
            if (quality == 0) {
                if (fonts != null && fonts.length != 0) {
                    statusCode = 0;
                    for (FontResult font : fonts) {
                        int resultCode = font.resultCode;
                        if (resultCode != 0) {
                            if (resultCode < 0) {
                                statusCode = -3;
                            } else {
                                statusCode = resultCode;
                            }
                            break;
                        }
                    }
                }
            } else if (quality == 1) {
                statusCode = -2;
            } else {
                statusCode = -3;
            }

            if (statusCode != 0) {
                return new TypefaceResult(statusCode);
            } else {
                // The typeface is built only when every font reported 0. A null build gives -3 and
                // is not cached.
                Typeface typeface = TypefaceFactory.impl.buildTypeface(context, fonts, style);
                if (typeface != null) {
                    FontLoader2.typefaceCache.put(key, typeface);
                    return new TypefaceResult(typeface);
                } else {
                    return new TypefaceResult(-3);
                }
            }
        }
    }

    public static Typeface loadFontAsync(Context context, EmojiFontRequest request, int style, CallbackExecutor executor, MultiDelegate callback) {
        Executor requestedExecutor = executor;
        // The key combines request id and style, so one request with style 1 and style 2 is cached
        // twice.
        String id = (String) request.id + "-" + style;
        Typeface cached = (Typeface) typefaceCache.get(id);
        if (cached != null) {
            Handler handler = (Handler) callback.primary;
            TypefaceCallback target = (TypefaceCallback) callback.secondary;
            // A cache hit both posts the typeface to the callback and returns it directly.
            handler.post(new MultiTaskRunnable(22, target, cached));
            return cached;
        } else {
            ReconcileCallback reply = new ReconcileCallback(5, callback);
            // Check and registration happen under one lock, and the list is created holding the
            // first reply. Its presence therefore marks a load in progress.
            synchronized(lock) {
                ArrayList waiters = (ArrayList) pendingRequests.get(id);
                if (waiters != null) {
                    // a load for this font is already running; wait for its result
                    waiters.add(reply);
                    return null;
                }

                ArrayList newWaiters = new ArrayList<>();
                newWaiters.add(reply);
                pendingRequests.put(id, newWaiters);
            }

            FontLoadTask loadTask = new FontLoadTask(id, context, request, style, 1);
            // The parameter `executor` shadows the static pool; a null argument falls back to that
            // pool.
            Executor runner = executor == null ? FontLoader2.executor : requestedExecutor;
            FontReplyDispatcher dispatcher = new FontReplyDispatcher(id);
            // Threads without a Looper get a main-looper handler for the reply.
            Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
            TaskRunnable5 job = new TaskRunnable5();
            job.first = loadTask;
            job.second = dispatcher;
            job.owner = replyHandler;
            runner.execute(job);
            // A null return means the result arrives later through the callback.
            return null;
        }
    }
}
