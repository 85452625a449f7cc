package unnamed;

import com.lanravik.launcher.R;
import androidx.core.provider.FontRequest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class FontLoader {
    public static final LruCache typefaceCache = new LruCache<>(64);
    public static final HashMap pendingRequests = new HashMap<>();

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

        ResultHolder holder = new ResultHolder(3, size);

        Handler handler = ThreadUtils.workerHandler.handler;

        TaskHolder taskHolder = new TaskHolder(holder);

        HandlerExecutor executor = new HandlerExecutor(handler);

        TypefaceLoader.loadFontAsync(
            context.getApplicationContext(),
            decoder,
            0,
            executor,
            taskHolder
        );
    }
}
