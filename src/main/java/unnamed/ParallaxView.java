package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Holo wheel: its app items (LabelItem) spread evenly over a sphere that turns under the
 * finger, flings on and slows down, and spins by itself, all through its motion state (animator).
 * With sensor motion on it leans with the device (TiltParallaxController). A tap, long press or
 * centre double tap goes to the listeners the motion state keeps (GestureRouter hands them on).
 */
public class ParallaxView extends View {
    /** The angle between neighbouring items of the spiral that spreads them over the sphere. */
    static final double GOLDEN_ANGLE = Math.PI * (3.0d - Math.sqrt(5.0d));
    /** Degrees the wheel leans at a full parallax offset (1). */
    private static final float LEAN_DEGREES = 18.0f;
    /** Degrees the wheel rolls at a full parallax roll (1). */
    private static final float ROLL_DEGREES = 8.0f;

    public final Carousel animator;
    public final FlingTouchHandler touchHandler;
    public final TiltParallaxController tiltController;
    public TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Maps an item's depth (0 back, 1 front) to its fade; null or NaN draws every item whole. */
    public Interpolation easingFunction;
    public int displayMode = 1;
    public int iconRotationMode;
    /** 1 fills the view's smaller side; larger values pull the wheel back. */
    public float radius = 2.5f;
    /** How small the back items get, next to the front ones. */
    public float edgeIconRatio = 0.618f;
    public float itemScale = 1.0f;
    public boolean sensorMotionEnabled;
    /** The lean: offset x and y (-1..1, turns the wheel), shift x and y (moves it), roll. */
    public final float[] parallax = new float[5];
    public ValueAnimator parallaxAnimator;
    public ValueAnimator scrollAnimator;
    /** The wheel's radius in pixels and the largest item size, as the last layout found them. */
    public float sphereRadius;
    public int itemSize;
    private final ArrayList drawOrder = new ArrayList();
    private final float[] point = new float[3];

    public ParallaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.animator = new Carousel(this, new TargetRegistry(new ArrayList()));
        // scrollBy of the bridge turns the carousel it holds, whatever the kind.
        this.touchHandler = new FlingTouchHandler(context, new CollapsingHeaderBridge(0, this.animator));
        this.tiltController = new TiltParallaxController(this);
        this.labelPaint.setColor(-1);
        this.labelPaint.setTextSize(LauncherUtils.dpToPxInt(12.0f));
    }

    public void setTextPaint(TextPaint paint) {
        if (paint != null) {
            this.labelPaint = paint;
            invalidate();
        }
    }

    /** The listener a tap on an item launches through (GestureRouter reads it as the anchor). */
    public void setOnTagTapListener(Object listener) {
        this.animator.anchor = listener;
    }

    /** The listener a long press opens its menu through. */
    public void setOnLongPressedListener(Object listener) {
        this.animator.pending = listener;
    }

    /** The wheel's owner, which a double tap on the wheel's centre is handed to. */
    public void setOnRotationListener(Object listener) {
        this.animator.dragTarget = listener;
    }

    public void setEasingFunction(Interpolation easing) {
        this.easingFunction = easing;
        invalidate();
    }

    /** 0 (most sensitive) turns the wheel twice the base angle per pixel; 99 nearly not at all. */
    public void setTouchSensitivity(int sensitivity) {
        int clamped = Math.max(0, Math.min(sensitivity, 99));
        this.animator.degreesPerPx = Carousel.DEGREES_PER_PX * (100 - clamped) / 50.0f;
    }

    /** Higher damping stops a fling sooner; 15 gives the carousel's default decay. */
    public void setInertiaDamping(int damping) {
        this.animator.decayRate = Math.max(1, damping) * 0.0012d;
    }

    public void setRadius(float radius) {
        this.radius = Math.max(1.0f, radius);
        updateBounds();
        invalidate();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = HoloSettings.validateEffect(mode);
        invalidate();
    }

    /** 1 tilts each item with its place on the wheel; 0 keeps them flat. */
    public void setIconRotationMode(int mode) {
        this.iconRotationMode = mode == 1 ? 1 : 0;
        invalidate();
    }

    public void setEdgeIconRatio(float ratio) {
        this.edgeIconRatio = ratio;
        invalidate();
    }

    public void setContentScale(float scale) {
        this.itemScale = scale;
        invalidate();
    }

    public void setSensorMotionEnabled(boolean enabled) {
        this.sensorMotionEnabled = enabled;
        if (enabled && isAttachedToWindow()) {
            this.tiltController.start();
        } else {
            this.tiltController.stop();
        }
    }

    /** Puts these items on the wheel, in this order. */
    public void setItems(List items) {
        ArrayList list = this.animator.registry.handlers;
        list.clear();
        if (items != null) {
            for (Object item : items) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        updateBounds();
        postInvalidateOnAnimation();
    }

    /** The sensors' lean (TiltParallaxController), or a step of animateTo. */
    public void onParallaxChanged(float offsetX, float offsetY, float shiftX, float shiftY, float roll) {
        float[] p = this.parallax;
        p[0] = offsetX;
        p[1] = offsetY;
        p[2] = shiftX;
        p[3] = shiftY;
        p[4] = roll;
        postInvalidateOnAnimation();
    }

    /** Eases the lean from where it is to the given one, as onParallaxChanged takes it. */
    public void animateTo(float offsetX, float offsetY, float shiftX, float shiftY, float roll) {
        if (this.parallaxAnimator != null) {
            this.parallaxAnimator.cancel();
        }
        final float[] from = this.parallax.clone();
        final float[] to = {offsetX, offsetY, shiftX, shiftY, roll};
        ValueAnimator lean = ValueAnimator.ofFloat(0.0f, 1.0f);
        lean.setDuration(320L);
        lean.setInterpolator(new DecelerateInterpolator());
        lean.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            onParallaxChanged(from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f,
                    from[2] + (to[2] - from[2]) * f, from[3] + (to[3] - from[3]) * f, from[4] + (to[4] - from[4]) * f);
        });
        this.parallaxAnimator = lean;
        lean.start();
    }

    /** Turns the wheel the shorter way until the item faces the viewer. */
    public void scrollToItem(LabelItem item) {
        ArrayList items = this.animator.registry.handlers;
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        float[] p = this.point;
        basePosition(index, items.size(), p);
        // Turning about the vertical axis first brings x to 0, then about the horizontal one y.
        double aroundY = Math.atan2(-p[0], p[2]);
        double ring = Math.sqrt(p[0] * p[0] + p[2] * p[2]);
        double aroundX = Math.atan2(-p[1], ring);
        final Carousel carousel = this.animator;
        final float startX = carousel.rotationX;
        final float startY = carousel.rotationY;
        final float deltaX = shortestTurn(startX, (float) Math.toDegrees(aroundX));
        final float deltaY = shortestTurn(startY, (float) Math.toDegrees(aroundY));
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
        ValueAnimator turn = ValueAnimator.ofFloat(0.0f, 1.0f);
        turn.setDuration(450L);
        turn.setInterpolator(new DecelerateInterpolator());
        turn.addUpdateListener(animation -> {
            float f = (Float) animation.getAnimatedValue();
            carousel.setOffset(startX + deltaX * f, startY + deltaY * f);
        });
        this.scrollAnimator = turn;
        turn.start();
    }

    private static float shortestTurn(float from, float to) {
        float delta = (to - from) % 360.0f;
        if (delta > 180.0f) {
            delta -= 360.0f;
        } else if (delta < -180.0f) {
            delta += 360.0f;
        }
        return delta;
    }

    /** Item index of count on the unit sphere before any turn: a spiral from top to bottom. */
    private static void basePosition(int index, int count, float[] out) {
        float y = count <= 1 ? 0.0f : 1.0f - (2.0f * index) / (count - 1);
        float ring = (float) Math.sqrt(Math.max(0.0f, 1.0f - y * y));
        double theta = GOLDEN_ANGLE * index;
        out[0] = (float) Math.cos(theta) * ring;
        out[1] = y;
        out[2] = (float) Math.sin(theta) * ring;
    }

    /** Sizes the wheel to the view and the radius, and marks its square as the touch area. */
    public void updateBounds() {
        int size = 0;
        for (Object item : this.animator.registry.handlers) {
            size = Math.max(size, ((LabelItem) item).size);
        }
        this.itemSize = size;
        int w = getWidth();
        int h = getHeight();
        float half = size / 2.0f;
        this.sphereRadius = Math.max(0.0f, Math.min(w, h) / 2.0f - half) * 2.0f / (1.0f + this.radius);
        float extent = this.sphereRadius + half;
        this.animator.bounds.set(Math.round(w / 2.0f - extent), Math.round(h / 2.0f - extent),
                Math.round(w / 2.0f + extent), Math.round(h / 2.0f + extent));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Carousel carousel = this.animator;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            carousel.released = false;
            carousel.dragging = true;
            carousel.active = false;
            if (this.scrollAnimator != null) {
                this.scrollAnimator.cancel();
            }
        }
        this.touchHandler.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            carousel.dragging = false;
            carousel.released = true;
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.sensorMotionEnabled) {
            this.tiltController.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A wheel off screen neither listens to the sensors nor keeps spinning.
        this.tiltController.stop();
        this.animator.handler.removeCallbacksAndMessages(null);
        if (this.animator.flingAnimator != null) {
            this.animator.flingAnimator.cancel();
        }
        if (this.parallaxAnimator != null) {
            this.parallaxAnimator.cancel();
        }
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Places every item for the current turn and lean, then draws them from back to front. */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList items = this.animator.registry.handlers;
        int count = items.size();
        if (count == 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Carousel carousel = this.animator;
        float[] lean = this.parallax;
        float shift = LauncherUtils.dpToPxInt(6.0f);
        float cx = getWidth() / 2.0f + lean[2] * shift;
        float cy = getHeight() / 2.0f + lean[3] * shift;
        float r = this.sphereRadius;
        double aroundY = Math.toRadians(carousel.rotationY + lean[0] * LEAN_DEGREES);
        double aroundX = Math.toRadians(carousel.rotationX + lean[1] * LEAN_DEGREES);
        float cosY = (float) Math.cos(aroundY);
        float sinY = (float) Math.sin(aroundY);
        float cosX = (float) Math.cos(aroundX);
        float sinX = (float) Math.sin(aroundX);
        Rect bounds = carousel.bounds;
        float[] p = this.point;
        ArrayList order = this.drawOrder;
        order.clear();
        for (int i = 0; i < count; i++) {
            LabelItem item = (LabelItem) items.get(i);
            basePosition(i, count, p);
            float x1 = p[0] * cosY + p[2] * sinY;
            float z1 = -p[0] * sinY + p[2] * cosY;
            float y2 = p[1] * cosX + z1 * sinX;
            float z2 = -p[1] * sinX + z1 * cosX;
            item.transform.x = x1;
            item.transform.y = y2;
            item.transform.z = z2;
            // Pivots are kept relative to the wheel's square, as the hit test reads them.
            item.pivot.set(cx + x1 * r - bounds.left, cy + y2 * r - bounds.top);
            order.add(item);
        }
        Collections.sort(order);
        int save = canvas.save();
        canvas.rotate(lean[4] * ROLL_DEGREES, cx, cy);
        for (int i = 0; i < order.size(); i++) {
            LabelItem item = (LabelItem) order.get(i);
            item.draw(bounds.left + item.pivot.x, bounds.top + item.pivot.y, canvas, this.labelPaint,
                    this.easingFunction, this.displayMode, this.iconRotationMode, this.itemScale,
                    carousel.iconScaleX, carousel.iconScaleY, this.edgeIconRatio);
        }
        canvas.restoreToCount(save);
        order.clear();
    }
}
