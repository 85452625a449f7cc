/*
 * Creates a Typeface for a font entry and caches each non-null result under a key built from the
 * resource package, family name and ids. Local entries first try a named system family. Failing
 * that, the font comes through FontLoader2: synchronously from its cache, directly, or on its
 * executor with a timeout, or else asynchronously with the callback told later. Other entries go
 * to the implementation picked once by SDK level in the static block. A typeface found from a
 * system family or from that implementation is posted to the callback on the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
    public static final LoadingCache cache;
    /**
     * Set once per process by SDK level in the static initializer.
     */
    public static ActionDispatcher impl;

    public static Typeface createTypeface(Context context, FontInfo fontInfo, Resources resources, int typefaceResId, String fallbackFamilyName, int cacheId, int styleFlags, FeatureFlags onFontLoadedCallback, boolean forceSync) {
        Typeface typeface;
        if (fontInfo instanceof LocalFontInfo) {
            LocalFontInfo localFontInfo = (LocalFontInfo) fontInfo;
            String str = localFontInfo.familyName;
            typeface = null;
            Typeface systemTypeface = null;
            // A family counts only when Typeface.create returns something other than the default
            // typeface, which is what an unknown family name resolves to.
            if (str != null && !str.isEmpty()) {
                Typeface familyTypeface = Typeface.create(str, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                if (familyTypeface != null && !familyTypeface.equals(defaultTypeface)) {
                    systemTypeface = familyTypeface;
                }
            }
            if (systemTypeface != null) {
                if (onFontLoadedCallback != null) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable14(6, onFontLoadedCallback, systemTypeface));
                }
                return systemTypeface;
            }
            // Load in place unless the entry (when forced) or a waiting callback asks for asynchronous loading
            boolean sync = !(forceSync ? localFontInfo.variationFlag != 0 : onFontLoadedCallback != null);
            // Only forced loads carry a timeout; -1 means loading inline on the calling thread
            // with no limit.
            int timeout = forceSync ? localFontInfo.timeoutMs : -1;
            Handler handler = new Handler(Looper.getMainLooper());
            CallbackHolder callbackHolder = new CallbackHolder();
            callbackHolder.callback = onFontLoadedCallback;
            JsonReaderLike jsonReaderLike = localFontInfo.request;
            MultiDelegate multiDelegate = new MultiDelegate(callbackHolder, handler, false, 21);
            if (sync) {
                // The FontLoader2 cache key joins the request name and style flags, so name
                // "serif" with style 2 gives "serif-2".
                String obj = (String) jsonReaderLike.name;
                StringBuilder sb = new StringBuilder();
                sb.append(obj);
                sb.append("-");
                sb.append(styleFlags);
                String string = sb.toString();
                Typeface cached = (Typeface) FontLoader2.typefaceCache.get(string);
                if (cached != null) {
                    // A cache hit still notifies the callback, but through the handler rather than
                    // inline.
                    handler.post(new MultiTaskRunnable(22, callbackHolder, cached));
                    typeface = cached;
                } else {
                    if (timeout == -1) {
                        TypefaceResult loadResult = FontLoader2.loadFontSync(string, context, jsonReaderLike, styleFlags);
                        multiDelegate.onTypefaceResult(loadResult);
                        typeface = loadResult.typeface;
                    } else {
                        FontLoadTask fontLoadTask = new FontLoadTask(string, context, jsonReaderLike, styleFlags, 0);
                        try {
                            // Running the load on the executor lets future.get enforce the
                            // timeout, and a timeout is turned into InterruptedException so it
                            // joins the failure path below.
                            Future future = FontLoader2.executor.submit(fontLoadTask);
                            Object result;
                            try {
                                result = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                // A failure inside the load task surfaces to the caller as an
                                // unchecked exception.
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                throw new InterruptedException("timeout");
                            }
                            TypefaceResult loadResult = (TypefaceResult) result;
                            multiDelegate.onTypefaceResult(loadResult);
                            typeface = loadResult.typeface;
                        } catch (InterruptedException e) {
                            // On timeout or interruption, a CallbackTask built from the delegate's
                            // secondary object is posted and typeface stays null, so nothing is
                            // cached.
                            Handler handler2 = (Handler) multiDelegate.primary;
                            FutureUtil futureUtil = (FutureUtil) multiDelegate.secondary;
                            handler2.post(new CallbackTask(futureUtil, -3, 3));
                        }
                    }
                }
            } else {
                typeface = FontLoader2.loadFontAsync(context, jsonReaderLike, styleFlags, null, multiDelegate);
            }
        } else {
            // Non-local entries are cast to ProviderFontInfo. On failure the callback's onFailed
            // is called directly instead of being posted.
            typeface = impl.createFromFamily(context, (ProviderFontInfo) fontInfo, resources, styleFlags);
            if (onFontLoadedCallback != null) {
                if (typeface != null) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable14(6, onFontLoadedCallback, typeface));
                } else {
                    onFontLoadedCallback.onFailed(-3);
                }
            }
        }
        // The cache key swaps parameter roles; see createCacheKey.
        if (typeface != null) {
            cache.put(createCacheKey(resources, typefaceResId, fallbackFamilyName, cacheId, styleFlags), typeface);
        }
        return typeface;
    }

    static {
        // Implementations are tried from the newest SDK level down. Below 26, the reflective API
        // 24 path is used only if its method lookup succeeded, otherwise the legacy one.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new FontProviderCompat();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new ReflectiveTypefaceFactory();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceApi26Impl();
        } else {
            Method fontMethod = TypefaceApi24Impl.fontMethod;
            if (fontMethod == null) {
                Log.w("TypefaceCompatApi24Impl",
                        "Unable to collect necessary private methods.Fallback to legacy implementation.");
            }
            if (fontMethod != null) {
                impl = new TypefaceApi24Impl();
            } else {
                impl = new TypefaceLegacyImpl();
            }
        }
        cache = new LoadingCache(16);
    }

    /**
     * createTypeface passes its cacheId as style and its styleFlags as weight. Package "p", family
     * "serif", style 0, id 5 and weight 400 give "p-serif-0-5-400", and a null family appears as
     * "null".
     */
    public static String createCacheKey(Resources resources, int resId, String fontFamilyName, int style, int weight) {
        return resources.getResourcePackageName(resId) + "-" + fontFamilyName + "-" + style + "-" + resId + "-" + weight;
    }
}
