package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import picker.ColorChangeListener;

// Stand-in for QuadFlask's ColorPickerView: a colour wheel of dots (hue by angle, saturation by
// distance from the centre). A touch picks the nearest dot's colour and tells the listeners.
// WHEEL_TYPE, c_2 and a_2 are the wheel-type enum under the names that different callers use.
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    public enum c_2 {
        FLOWER, CIRCLE
    }

    public enum a_2 {
        FLOWER, CIRCLE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorChangeListener> listeners = new ArrayList<>();
    private final List<IntConsumer> selectionListeners = new ArrayList<>();
    private int density = 10;
    private boolean flower;
    private float lightness = 1f;
    private int alpha = 0xff;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setColor(Color.WHITE);
    }

    /** Adds a listener that hears each colour picked. */
    public void a(ColorChangeListener listener) {
        listeners.add(listener);
    }

    /** Adds a plain listener that hears each colour picked. */
    public void addOnColorSelectedListener(IntConsumer listener) {
        selectionListeners.add(listener);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE type) {
        this.flower = type == WHEEL_TYPE.FLOWER;
        invalidate();
    }

    public void setWheelType(c_2 type) {
        this.flower = type == c_2.FLOWER;
        invalidate();
    }

    public void setWheelType(a_2 type) {
        this.flower = type == a_2.FLOWER;
        invalidate();
    }

    /** Lightness of the wheel, 0 (black) to 1. */
    public void setLightness(float lightness) {
        this.lightness = Math.max(0f, Math.min(1f, lightness));
        invalidate();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
    }

    public void setInitialColor(int color) {
        this.selectedColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        this.lightness = hsv[2];
        this.alpha = Color.alpha(color);
        invalidate();
    }

    public void setColor(int color) {
        setInitialColor(color);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    private int colorAt(int ring, int index, int count) {
        float hue = 360f * index / count;
        float saturation = ring / (float) (density - 1);
        return Color.HSVToColor(alpha, new float[]{hue, saturation, lightness});
    }

    private int dotsInRing(int ring) {
        return ring == 0 ? 1 : Math.max(6, ring * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = wheelRadius() / density;
        for (int ring = 0; ring < density; ring++) {
            int count = dotsInRing(ring);
            float r = ring * step;
            float dotRadius = step * (flower ? 0.3f + 0.4f * ring / density : 0.45f);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                dotPaint.setColor(colorAt(ring, i, count));
                float x = cx + (float) (Math.cos(angle) * r);
                float y = cy + (float) (Math.sin(angle) * r);
                canvas.drawCircle(x, y, dotRadius, dotPaint);
                if (dotPaint.getColor() == selectedColor) {
                    canvas.drawCircle(x, y, dotRadius + 4f, ringPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float step = wheelRadius() / density;
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
            int count = dotsInRing(ring);
            double angle = Math.atan2(dy, dx);
            if (angle < 0) {
                angle += 2 * Math.PI;
            }
            int index = (int) Math.round(angle / (2 * Math.PI) * count) % count;
            selectedColor = colorAt(ring, index, count);
            invalidate();
            if (action == MotionEvent.ACTION_UP) {
                for (ColorChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onColorChanged(selectedColor);
                }
                for (IntConsumer listener : new ArrayList<>(selectionListeners)) {
                    listener.accept(selectedColor);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
