/*
 * Adds or replaces the cache entry for one adapter class, pairing the signal source and version
 * data with the timeout converted from milliseconds to a duration.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.AdapterVersionData;

import java.util.LinkedHashMap;

public final class SignalCacheUtil {

    public static void putVersionData(
            LinkedHashMap cache,
            String adapterClass,
            AdapterVersionData signalVersionData,
            dramerex.y8 signalSource,
            long cacheTimeoutMillis) {

        int defaultValue = TimeDefaults.defaultValue;

        // When the key already exists, put keeps its position in an insertion-ordered
        // LinkedHashMap while replacing its value.
        cache.put(
                adapterClass, new dramerex.o8(
                        signalSource,
                        signalVersionData,
                        DurationMath.toDuration(cacheTimeoutMillis,
                                TimeUnitKind.MILLISECONDS)
                ));
    }
}
