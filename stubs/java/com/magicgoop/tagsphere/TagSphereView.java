package com.magicgoop.tagsphere;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import item.TagItem;
import kotlin.jvm.functions.Function1;
import listener.OnTagLongPressListener;
import listener.OnTagLongPressedListener;
import listener.OnTagTapListener;

// Stand-in for magicgoop's TagSphereView: tags spread evenly over a sphere that turns by itself
// or under the finger; a tap or long press on a tag reaches the listeners. Members c(), b(),
// f() and g() carry the names that the program's callers use.
public class TagSphereView extends View {
    private final List<TagItem> tags = new ArrayList<>();
    private TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private OnTagTapListener tapListener;
    private OnTagLongPressListener longPressListener;
    private Function1<Float, Float> easingFunction;
    private float radiusScale = 1f;
    private int touchSensitivity = 50;
    private boolean rotateOnTouch = true;
    private boolean autoRotating;
    private float autoDx;
    private float autoDy;
    private float lastX;
    private float lastY;
    private final GestureDetector gestures;

    public TagSphereView(Context context) {
        this(context, null);
    }

    public TagSphereView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                TagItem tag = tagAt(e.getX(), e.getY());
                if (tag != null && tapListener != null) {
                    tapListener.onTagTap(tag);
                }
                return tag != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TagItem tag = tagAt(e.getX(), e.getY());
                if (tag != null && longPressListener != null) {
                    longPressListener.onTagLongPress(tag);
                }
            }
        });
    }

    public void setTextPaint(TextPaint paint) {
        this.textPaint = paint;
        invalidate();
    }

    public void setOnTagTapListener(OnTagTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnLongPressedListener(OnTagLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void setOnLongPressedListener(OnTagLongPressedListener listener) {
        this.longPressListener = listener == null ? null : pressed -> {
            if (pressed instanceof tag.TagItem) {
                listener.onLongPressed((tag.TagItem) pressed);
            }
        };
    }

    /** 0 to 100: how far a drag turns the sphere. */
    public void setTouchSensitivity(int sensitivity) {
        this.touchSensitivity = Math.max(0, Math.min(100, sensitivity));
    }

    /** The sphere's radius as a share of half the view's smaller side. */
    public void setRadius(float radius) {
        this.radiusScale = radius;
        invalidate();
    }

    /** Shapes how tags fade with depth: it maps 0..1 (back to front) to an alpha of 0..1. */
    public void setEasingFunction(Function1<Float, Float> easing) {
        this.easingFunction = easing;
        invalidate();
    }

    public void rotateOnTouch(boolean enabled) {
        this.rotateOnTouch = enabled;
    }

    /** Turns the sphere by itself, by the given step on each frame. */
    public void startAutoRotation(float dx, float dy) {
        autoDx = dx;
        autoDy = dy;
        autoRotating = true;
        postInvalidateOnAnimation();
    }

    /** Same as startAutoRotation. */
    public void f(float dx, float dy) {
        startAutoRotation(dx, dy);
    }

    /** Stops the auto rotation. */
    public void g() {
        autoRotating = false;
    }

    /** Removes every tag. */
    public void c() {
        tags.clear();
        invalidate();
    }

    /** Adds tags, spreading all tags evenly over the sphere. */
    public void b(Collection<? extends TagItem> items) {
        tags.addAll(items);
        layoutTags();
        invalidate();
    }

    /** Adds one tag, spreading all tags evenly over the sphere. */
    public void addTag(TagItem item) {
        tags.add(item);
        layoutTags();
        invalidate();
    }

    public List<TagItem> getTags() {
        return tags;
    }

    private void layoutTags() {
        int n = tags.size();
        double golden = Math.PI * (3 - Math.sqrt(5));
        for (int i = 0; i < n; i++) {
            double y = n == 1 ? 0 : 1 - (i / (double) (n - 1)) * 2;
            double r = Math.sqrt(1 - y * y);
            double theta = golden * i;
            TagItem tag = tags.get(i);
            tag.x = (float) (Math.cos(theta) * r);
            tag.y = (float) y;
            tag.z = (float) (Math.sin(theta) * r);
        }
    }

    /** Turns every tag by the given angles (radians) around the vertical and horizontal axes. */
    private void rotate(float aroundY, float aroundX) {
        double cy = Math.cos(aroundY);
        double sy = Math.sin(aroundY);
        double cx = Math.cos(aroundX);
        double sx = Math.sin(aroundX);
        for (TagItem tag : tags) {
            double x1 = tag.x * cy + tag.z * sy;
            double z1 = -tag.x * sy + tag.z * cy;
            double y2 = tag.y * cx - z1 * sx;
            double z2 = tag.y * sx + z1 * cx;
            tag.x = (float) x1;
            tag.y = (float) y2;
            tag.z = (float) z2;
        }
    }

    private float sphereRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.8f * radiusScale;
    }

    private float depthAlpha(float z) {
        float t = (z + 1f) / 2f;
        if (easingFunction != null) {
            Float eased = easingFunction.invoke(t);
            t = eased == null ? t : eased;
        }
        return 0.2f + 0.8f * Math.max(0f, Math.min(1f, t));
    }

    /** The front-most tag near a point, or null. */
    private TagItem tagAt(float px, float py) {
        float r = sphereRadius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float reach = textPaint.getTextSize() * 1.5f;
        TagItem best = null;
        for (TagItem tag : tags) {
            float dx = cx + tag.x * r - px;
            float dy = cy + tag.y * r - py;
            if (dx * dx + dy * dy <= reach * reach && (best == null || tag.z > best.z)) {
                best = tag;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotateOnTouch) {
                    float factor = 0.0002f * touchSensitivity;
                    rotate((event.getX() - lastX) * factor, (event.getY() - lastY) * factor);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return handled || super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (autoRotating) {
            rotate((float) Math.toRadians(autoDx) * 0.2f, (float) Math.toRadians(autoDy) * 0.2f);
        }
        float r = sphereRadius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        List<TagItem> ordered = new ArrayList<>(tags);
        ordered.sort((a, b) -> Float.compare(a.z, b.z));
        for (TagItem tag : ordered) {
            float scale = 0.6f + 0.4f * (tag.z + 1f) / 2f;
            tag.draw(canvas, cx + tag.x * r, cy + tag.y * r, scale, depthAlpha(tag.z), textPaint);
        }
        if (autoRotating && !tags.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
