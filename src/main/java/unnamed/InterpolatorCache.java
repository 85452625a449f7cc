/*
 * Builds Android animation interpolators from a kind and scale pair and keeps them in a small LRU
 * cache, so asking again with a key the cache treats as equal returns the same instance.
 * getCachedInterpolator is the entry point, and the two helpers only fix the kind they pass.
 */
package unnamed;

import android.util.LruCache;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

public abstract class InterpolatorCache {
    /**
     * Holds at most three entries; adding a fourth distinct key evicts the least recently used
     * one.
     */
    public static final LruCache<IntFloatPair2, Interpolator> interpolatorCache = new LruCache<>(3);

    /**
     * A scale of zero or below falls back to a per-branch default, so index 2 with scale 0 yields
     * DecelerateInterpolator(1.0); branches 0, 1, 3, 7 and 8 ignore the scale.
     */
    public static Interpolator createInterpolator(IntFloatPair2 params) {
        int p = params.index;
        float s = params.scale;
        switch (MathUtils.toIndex(p)) {
            case 0:
                return new AccelerateDecelerateInterpolator();

            case 1:
                return new LinearInterpolator();

            case 2:
                return new DecelerateInterpolator(s > 0.0f ? s : 1.0f);

            case 3:
                return new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

            case 4:
                return new ScaledDecelerateInterpolator(s > 0.0f ? s : 2.5f);

            case 5:
                return new OvershootInterpolator(s > 0.0f ? s : 0.7f);

            case 6:
                return new AnticipateOvershootInterpolator(s > 0.0f ? s : 4.0f);

            case 7:
                return new CurveInterpolator(0);

            case 8:
                return new CurveInterpolator(1);

            default:
                return new LinearInterpolator();
        }
    }

    public static Interpolator getAnticipateInterpolator(float f) {
        return getCachedInterpolator(new IntFloatPair2(6, f));
    }

    public static Interpolator getCachedInterpolator(IntFloatPair2 intFloatPair2) {
        LruCache<IntFloatPair2, Interpolator> lruCache = interpolatorCache;
        // Lookup, creation and insertion happen under one lock, so two threads missing on the same
        // key cannot both create and store an instance.
        synchronized (lruCache) {
            Interpolator interpolator = lruCache.get(intFloatPair2);
            if (interpolator != null) {
                return interpolator;
            }
            Interpolator interpolatorCreateInterpolator = createInterpolator(intFloatPair2);
            lruCache.put(intFloatPair2, interpolatorCreateInterpolator);
            return interpolatorCreateInterpolator;
        }
    }

    public static Interpolator getPathInterpolator(float f) {
        return getCachedInterpolator(new IntFloatPair2(3, f));
    }
}
