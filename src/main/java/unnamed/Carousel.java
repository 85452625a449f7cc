package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The holo wheel's motion and touch state, kept by the wheel view (its animator): where the wheel
 * sits in the view (bounds), its turn (rotationX/Y, moved by drags, flings and the auto-spin), the
 * icon scale, the registry of the icons on it, and the callbacks a tap or long press on it hands
 * on (anchor for a launch, pending for a menu, dragTarget for the double tap).
 */
public final class Carousel {
    /** Degrees the wheel turns per pixel of scroll at the middle touch sensitivity. */
    public static final float DEGREES_PER_PX = 0.25f;

    /** The wheel view: redrawn on every turn, clicked by a tap that hits no icon. */
    public final View hostView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Rect bounds = new Rect();
    public final BooleanHolder touchState = new BooleanHolder();
    public final CubicBezierInterpolator interpolator = new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
    public TargetRegistry registry;
    public Object anchor;
    public Object pending;
    /** The wheel view's rotation listener, which a double tap on the centre hands on to. */
    public Object dragTarget;
    public ValueAnimator flingAnimator;
    /** The drag's position and release velocity, as the fling handler records them (the interpolator object). */
    public final CubicBezierInterpolator velocityState;
    /** Whether a release throws the wheel on; off, the wheel stops where it is let go. */
    public boolean flingEnabled = true;
    /** How fast a fling dies down: its duration is ln(speed / 0.1) / decayRate milliseconds. */
    public double decayRate = 0.018d;
    public boolean enabled = true;
    public boolean dragging;
    /** True while the auto-spin runs. */
    public boolean active;
    /** No finger is on the wheel: the auto-spin may turn it (the wheel view clears it on a touch down). */
    public boolean released = true;
    /** Degrees per pixel of scroll, set from the touch sensitivity. */
    public float degreesPerPx = DEGREES_PER_PX;
    public float iconScaleX = 1.0f;
    public float iconScaleY = 1.0f;
    public float rotationX;
    public float rotationY;

    public Carousel(View hostView, TargetRegistry registry) {
        this.hostView = hostView;
        this.registry = registry;
        this.velocityState = this.interpolator;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Which ring of the wheel (x, y) falls in: 0 outside it, 1 the outer ring, 2 the middle ring,
     * 3 the centre (the zone a double tap acts in).
     */
    public static int hitZone(Carousel carousel, float x, float y) {
        Rect r = carousel.bounds;
        if (r.isEmpty() || !r.contains((int) x, (int) y)) {
            return 0;
        }
        float radius = Math.min(r.width(), r.height()) / 2.0f;
        float dx = x - r.exactCenterX();
        float dy = y - r.exactCenterY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy) / radius;
        if (distance <= 0.35f) {
            return 3;
        }
        return distance <= 0.7f ? 2 : 1;
    }

    public final boolean contains(float x, float y) {
        return this.bounds.contains((int) x, (int) y);
    }

    /** Neither dragged nor flinging. */
    public final boolean isIdle() {
        return !this.dragging && this.flingAnimator == null;
    }

    /**
     * Brings the wheel to rest after a release too slow to fling: the release velocity (pixels per
     * second) carries it one last frame, then it stops.
     */
    public final void settle() {
        this.dragging = false;
        if (this.flingAnimator != null) {
            this.flingAnimator.cancel();
            this.flingAnimator = null;
        }
        float vx = this.velocityState.velocityX;
        float vy = this.velocityState.velocityY;
        this.velocityState.velocityX = 0.0f;
        this.velocityState.velocityY = 0.0f;
        applyScroll(vx / 60.0f, vy / 60.0f);
    }

    /** Turns the wheel by a scroll of (dx, dy) pixels and redraws it. */
    public final void applyScroll(float dx, float dy) {
        this.rotationY = (this.rotationY + dx * this.degreesPerPx) % 360.0f;
        this.rotationX = (this.rotationX + dy * this.degreesPerPx) % 360.0f;
        this.hostView.postInvalidateOnAnimation();
    }

    /** Puts the wheel at the given turn (degrees) and redraws it. */
    public final void setOffset(float x, float y) {
        this.rotationX = x % 360.0f;
        this.rotationY = y % 360.0f;
        this.hostView.postInvalidateOnAnimation();
    }

    /** One auto-spin step: turns the wheel only while no finger, drag or fling moves it. */
    public final void scrollBy(float dx, float dy) {
        if (!this.released || !this.enabled || !isIdle()) {
            return;
        }
        this.active = true;
        applyScroll(dx, dy);
    }
}
