/*
 * Keeps static shared state for a wallpaper scroll effect: tilt, a smoothed scroll velocity, a
 * scale and translate transform, and a weakly held list of IconBackground listeners. updateOffset
 * turns a scroll position into a new velocity and notifies listeners when a change passes set
 * thresholds. notifyListeners pushes the values to each live listener and prunes cleared
 * references, holding the shared lock while it does so.
 */
package unnamed;

import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class WallpaperLock {
    public static final Object lock = new Object();
    public static final ArrayList listeners = new ArrayList();
    /**
     * Only lastOffset starts as NaN; tilt and velocity start at 0. A NaN lastOffset makes the next
     * delta count as 0.
     */
    public static volatile float tilt,velocity,lastOffset = Float.NaN;
    public static volatile float scale = 1.0f, translateX, translateY;

    public static void applyTransform(Matrix matrix, int w, int h) {
        float s = scale;
        // Scaling is about the view's center. The translation is posted afterwards, so the scale
        // does not affect it.
        if (s != 1.0f) matrix.postScale(s, s, w * 0.5f, h * 0.5f);
        float tx = translateX, ty = translateY;
        if (tx != 0 || ty != 0) matrix.postTranslate(tx, ty);
    }

    public static void notifyListeners() {
        synchronized (lock) {
            // Walking backwards lets cleared references be removed in place without skipping any
            // entry.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                IconBackground l = (IconBackground) ((WeakReference) listeners.get(i)).get();
                if (l == null) { listeners.remove(i); continue; }
                // Only ShaderBlurEffect listeners receive the motion values; every other listener
                // is reset to 0.
                float newTilt = (l instanceof ShaderBlurEffect) ? tilt : 0f;
                float newVel = (l instanceof ShaderBlurEffect) ? velocity : 0f;
                boolean velocityChanged = l.velocity != newVel;
                l.tilt = newTilt;
                l.velocity = newVel;
                l.updateTransform();
                l.updateGeometry();
                // onVelocityChanged fires only when the listener's velocity actually changed.
                if (velocityChanged) l.onVelocityChanged();
                l.invalidateSelf();
            }
        }
    }

    public static void addListener(IconBackground l) {
        synchronized (lock) {
            // Adding a listener that is already present does nothing. The scan also prunes cleared
            // references.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                IconBackground cur = (IconBackground) ((WeakReference) listeners.get(i)).get();
                if (cur == null) { listeners.remove(i); continue; }
                if (cur == l) return;
            }
            listeners.add(new WeakReference(l));
        }
    }

    public static void updateOffset(int width, float offset) {
        if (width <= 0) {
            // A zero or negative width resets the motion. Listeners are notified only if tilt was
            // nonzero or velocity was above 0.004 in magnitude.
            boolean wasTilted = tilt != 0 || Math.abs(velocity) > 0.004f;
            tilt = 0.0f; velocity = 0.0f; lastOffset = Float.NaN;
            if (wasTilted) notifyListeners();
            return;
        }
        float p = Math.max(0.0f, Math.min(1.0f, offset));
        float newTilt = p * 0.0f;
        float newOffset = p * width;
        float oldTilt = tilt, oldVel = velocity;
        float oldOffset = lastOffset;
        tilt = newTilt; lastOffset = newOffset;

        // Smooth the scroll speed into a velocity in [-1, 1]
        float delta = Float.isNaN(oldOffset) ? 0.0f : newOffset - oldOffset;
        // Deltas under 0.1 px count as still. Otherwise the target is the delta measured in units
        // of 4.5% of the width, so width 1000 and delta 90 give 90 / 45 = 2.
        float target = Math.abs(delta) < 0.1f ? 0.0f : delta / Math.max(1.0f, width * 0.045f);
        // Blends 56% of the old velocity with 44% of the target and clamps to [-1, 1]. Going from
        // 0 toward target 2 gives 0.88, and a magnitude under 0.004 snaps to 0.
        float newVel = Math.max(-1.0f, Math.min(1.0f, 0.56f * oldVel + 0.44f * target));
        if (Math.abs(newVel) < 0.004f) newVel = 0.0f;

        // Listeners are notified when tilt moves by 0.1, the offset moves by 0.1 px, or the
        // velocity changes by 0.004.
        boolean changed = Math.abs(newTilt - oldTilt) >= 0.1f
                || Math.abs(delta) >= 0.1f
                || Math.abs(newVel - oldVel) >= 0.004f;
        velocity = newVel;
        if (changed) notifyListeners();
    }

    public static boolean hasTransform() {
        // Uses the same identity checks that applyTransform uses to skip each step.
        return scale != 1.0f || translateX != 0 || translateY != 0;
    }

    }
