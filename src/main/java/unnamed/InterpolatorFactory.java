/*
 * Hands out shared interpolators from a small synchronized LRU cache keyed by IntFloatKey,
 * building one on a miss. createInterpolator maps the key's type, through MathUtils.toIndex, to a
 * fixed platform or custom interpolator. It uses the key's scale as the curve parameter where one
 * applies. The two getters only fix the type, 1 or 3, and the scale.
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

public abstract class InterpolatorFactory {

    /**
     * Holds up to six entries; the least recently used entry is dropped and rebuilt on its next
     * request.
     */
    public static final LruCache<IntFloatKey, Interpolator> interpolatorCache = new LruCache<>(6);

    public static Interpolator getLinearInterpolator() {
        return getCachedInterpolator(new IntFloatKey(1, 0.0f));
    }

    public static Interpolator createInterpolator(IntFloatKey key) {
        int type = key.index;
        float param = key.scale;
        // A scale of zero or below falls back to each case's default: index 2 with scale 0 gives a
        // factor of 1.0, and index 5 gives a tension of 0.7.
        switch (MathUtils.toIndex(type)) {
            case 1:
                return new LinearInterpolator();
            case 2:
                return new DecelerateInterpolator(param > 0 ? param : 1.0f);
            case 3:
                return new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
            case 4:
                return new ScaledDecelerateInterpolator(param > 0 ? param : 2.5f);
            case 5:
                return new OvershootInterpolator(param > 0 ? param : 0.7f);
            case 6:
                return new AnticipateOvershootInterpolator(param > 0 ? param : 4.0f);
            case 7:
                return new CurveInterpolator(0);
            case 8:
                return new CurveInterpolator(1);
            case 9:
                return new PathInterpolator(0.22f, 0.61f, 0.36f, 1.0f);
            case 0:
                return new AccelerateDecelerateInterpolator();
            default:
                return new LinearInterpolator();
        }

    }

    public static Interpolator getInterpolator(float exponent) {
        return getCachedInterpolator(new IntFloatKey(3, exponent));
    }

    public static Interpolator getCachedInterpolator(IntFloatKey key) {
        // Get, create and put run under one lock, so two threads that miss the same key still
        // store one instance.
        synchronized (interpolatorCache) {
            Interpolator cached = interpolatorCache.get(key);
            if (cached == null) {
                cached = createInterpolator(key);
                interpolatorCache.put(key, cached);
            }
            return cached;
        }
    }
}
