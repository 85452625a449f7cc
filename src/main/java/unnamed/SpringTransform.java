/*
 * Holds process-wide transform and spring state in static volatile fields and pushes it to
 * registered drawables. updateSpring turns an edge distance and a progress value into an offset
 * and a smoothed velocity, and it calls notifyListeners when the change is large enough. Listeners
 * are held through weak references in a list guarded by LOCK, so collected drawables are dropped
 * on the next pass. applyTo writes the scale and translation into a matrix.
 */
package unnamed;

import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class SpringTransform {

    public static final Object LOCK = new Object();
    public static final ArrayList<WeakReference<PopupBackgroundDrawable>> listeners = new ArrayList<>();

    public static volatile float scale = 1.0f;
    public static volatile float translateX = 0f;
    public static volatile float translateY = 0f;

    public static volatile float rawProgress = 0f;
    public static volatile float lastProgress = Float.NaN;
    public static volatile float springVelocity = 0f;

    public static boolean hasTransform() {
        return scale != 1.0f || translateX != 0f || translateY != 0f;
    }

    public static void applyTo(Matrix matrix, int width, int height) {
        // Each volatile is read once into a local so the test and the use see the same value;
        // scaling is about the center and comes before the translation, so the offset itself is
        // not scaled.
        float s = scale;
        if (s != 1.0f) {
            matrix.postScale(s, s, width * 0.5f, height * 0.5f);
        }
        float x = translateX;
        float y = translateY;
        if (x != 0f || y != 0f) {
            matrix.postTranslate(x, y);
        }
    }

    public static void updateSpring(int edge, float progress) {
        // A non-positive edge resets all spring state and notifies only if progress or velocity
        // was noticeably non-zero.
        if (edge <= 0) {
            boolean changed = rawProgress != 0f || Math.abs(springVelocity) > 0.004f;
            rawProgress = 0f;
            springVelocity = 0f;
            lastProgress = Float.NaN;
            if (changed) notifyListeners();
            return;
        }

        float clamped = Math.max(0f, Math.min(1f, progress));
        float mappedScale = clamped * 0f;
        float mappedOffset = clamped * edge;

        float prevRaw = rawProgress;
        float prevVel = springVelocity;
        float prevOffset = lastProgress;

        rawProgress = mappedScale;
        lastProgress = mappedOffset;

        // After a reset lastProgress is NaN, so the first call adds no movement. Example: edge 200
        // and progress 0.5 give offset 100; coming from 90 the delta is 10, deadZone is max(1, 9)
        // = 9, normalized is 1.11, and from zero velocity nextVel is 0.44 × 1.11 ≈ 0.49.
        float offsetDelta = Float.isNaN(prevOffset) ? 0f : (mappedOffset - prevOffset);
        float deadZone = Math.max(1.0f, edge * 0.045f);
        float normalized = Math.abs(offsetDelta) < 0.1f ? 0f : (offsetDelta / deadZone);
        // Blend the new movement into the previous velocity, then clamp and snap tiny values to zero.
        float nextVel = 0.56f * prevVel + 0.44f * normalized;
        nextVel = Math.max(-1f, Math.min(1f, nextVel));
        if (Math.abs(nextVel) < 0.004f) nextVel = 0f;

        boolean changed =
                Math.abs(mappedScale - prevRaw) >= 0.1f ||
                Math.abs(offsetDelta) >= 0.1f ||
                Math.abs(nextVel - prevVel) >= 0.004f;

        springVelocity = nextVel;
        if (changed) notifyListeners();
    }

    public static void addListener(PopupBackgroundDrawable drawable) {
        synchronized (LOCK) {
            // Walking backwards lets entries be removed in place; cleared references are pruned,
            // and a drawable already present is not added twice.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                PopupBackgroundDrawable r = listeners.get(i).get();
                if (r == null) { listeners.remove(i); continue; }
                if (r == drawable) return;
            }
            listeners.add(new WeakReference<>(drawable));
        }
    }

    public static void notifyListeners() {
        synchronized (LOCK) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                PopupBackgroundDrawable r = listeners.get(i).get();
                if (r == null) { listeners.remove(i); continue; }
                // Only BitmapRippleDrawable listeners receive the spring values; others are driven
                // back to zero.
                float newProgress = (r instanceof BitmapRippleDrawable) ? rawProgress : 0f;
                float newVelocity = (r instanceof BitmapRippleDrawable) ? springVelocity : 0f;
                boolean velocityChanged = r.currentOffset != newVelocity;
                r.previousOffset = newProgress;
                r.currentOffset = newVelocity;
                r.applyOffset();
                r.prepareFrame();
                if (velocityChanged) r.onOffsetChanged();
                r.invalidateSelf();
            }
        }
    }
}
