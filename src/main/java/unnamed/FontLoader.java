package unnamed;

import com.lanravik.launcher.R;
import androidx.core.provider.FontRequest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class FontLoader {
    public static final LruCache typefaceCache = new LruCache<>(64);
    public static final HashMap pendingRequests = new HashMap<>();

    /**
     * The typeface of text that may follow the launcher font: with launcherFont set, the
     * launcher's loaded font (InfoDao's typeface); otherwise, or while that is not loaded yet, the
     * generic family (1 sans-serif, 2 monospace, else the default), at the given weight.
     */
    public static Typeface load(Context context, boolean launcherFont, int family, int weight) {
        Typeface base = launcherFont ? ((InfoDao) AppContainer.instance.info).typeface : null;
        if (base == null) {
            base = family == 2 ? Typeface.MONOSPACE : family == 1 ? Typeface.SANS_SERIF : Typeface.DEFAULT;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return Typeface.create(base, weight, false);
        }
        return Typeface.create(base, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void loadTypeface(Context context, ColorQuantizer cacheHandler, String size, Consumer2 callback) {
        Typeface cached;
        List<Consumer2> consumers;

        cached = (Typeface) typefaceCache.get(size);
        if (cached != null) {
            callback.accept(cached);
            return;
        }

        // Only the first request for a key starts a load; later ones wait for its result.
        synchronized (pendingRequests) {
            consumers = (List<Consumer2>) (pendingRequests.get(size));
            if (consumers != null) {
                consumers.add(callback);
                return;
            }
            consumers = new ArrayList<>();
            consumers.add(callback);
            pendingRequests.put(size, consumers);
        }

        // The Google Play services font provider, as InfoDao.loadFont asks it.
        FontRequest decoder = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                cacheHandler.buildCacheKey(), R.array.c_preload_fonts);

        // The loaded typeface is cached under the key and handed to every waiting consumer.
        FutureUtil holder = new FutureUtil() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                typefaceCache.put(size, typeface);
                deliver(size, typeface);
            }

            @Override
            public void onFontLoadFailed(int reason) {
                deliver(size, null);
            }
        };

        Handler handler = ThreadUtils.workerHandler.handler;

        MultiDelegate taskHolder = new MultiDelegate(holder, new Handler(Looper.getMainLooper()), false, 21);

        HandlerBackedExecutor executor = new HandlerBackedExecutor(handler, 0);

        TypefaceLoader.loadFontAsync(
            context.getApplicationContext(),
            decoder,
            0,
            executor,
            taskHolder
        );
    }

    /** Hands a finished load (null when it failed) to the consumers waiting for key. */
    public static void deliver(String key, Typeface typeface) {
        List consumers;
        synchronized (pendingRequests) {
            consumers = (List) pendingRequests.remove(key);
        }
        if (consumers != null) {
            for (Object consumer : consumers) {
                ((Consumer2) consumer).accept(typeface);
            }
        }
    }
}
