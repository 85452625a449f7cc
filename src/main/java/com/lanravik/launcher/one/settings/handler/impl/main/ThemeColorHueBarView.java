/*
 * Draws a horizontal hue slider as a rounded rainbow bar with a white ring thumb. A touch or drag
 * maps the x position to a hue from 0 to 360 and pushes it into the owning picker's HSV array, its
 * saturation/value panel and its applyColor, unless the picker is already updating. setHue moves
 * the thumb from code without notifying anyone.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnHueChangedListener;
import unnamed.ColorGridView;
import unnamed.ThemeColorPickerListener;

public final class ThemeColorHueBarView extends View {

    /**
     * Seven stops with null positions are spaced evenly, 60 degrees apart, so 1/6 of the width is
     * yellow and the middle is cyan. Ending on red again makes 0 and 360 look the same.
     */
    public static final int[] HUE_COLORS = new int[]{
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public final float cornerRadius;
    public final float thumbRadius;
    public final float barHeight;

    public float hue;
    public OnHueChangedListener hueListener;

    public ThemeColorHueBarView(Context context) {
        this(context, null);
    }

    public ThemeColorHueBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeColorHueBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 7f * density;
        thumbRadius = 5f * density;
        barHeight = 14f * density;

        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2f * density);

        setClickable(true);
        setFocusable(true);
    }

    public void setOnHueChangedListener(OnHueChangedListener listener) {
        this.hueListener = listener;
    }

    public void setHue(float hue) {
        // Out-of-range input is clamped rather than wrapped, so 400 becomes 360 and not 40.
        this.hue = Math.max(0f, Math.min(360f, hue));
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is at most 14dp tall and is centered vertically in a taller view; if the view is
        // shorter, it fills the height.
        float actualHeight = Math.min(h, barHeight);
        float barTop = (h - actualHeight) / 2f;
        float barBottom = barTop + actualHeight;
        barRect.set(0, barTop, w, barBottom);
        LinearGradient shader = new LinearGradient(
                0, 0, w, 0,
                HUE_COLORS, null, Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(shader);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, gradientPaint);

        // Hue maps linearly onto the full width, and the thumb center is kept at least a radius
        // from each edge so the ring is never cut off; hue 0 draws at x = thumbRadius.
        float thumbX = (hue / 360f) * getWidth();
        float thumbX1 = Math.max(thumbRadius, Math.min(thumbX, getWidth() - thumbRadius));
        float cy = getHeight() / 2f;
        canvas.drawCircle(thumbX1, cy, thumbRadius, thumbPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Asking the parent not to intercept keeps a scrolling container from taking over
                // a sideways drag; UP and CANCEL hand interception back.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateHue(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateHue(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateHue(event.getX());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The final touch counts as a click for accessibility; CANCEL releases the parent
                // without changing the hue.
                super.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public final void updateHue(float x) {
        if (getWidth() <= 0) {
            return;
        }
        // x outside the view clamps to 0 or 360. With a width of 300, x = 75 gives 0.25 and 90
        // degrees.
        float fraction = Math.max(0f, Math.min(1f, x / getWidth()));
        hue = fraction * 360f;
        invalidate();
        OnHueChangedListener listener = hueListener;
        if (listener != null) {
            // The listener must be a ThemeColorPickerListener, or the cast throws. While the
            // picker's updating flag is set, the hue is only drawn here and not written back.
            ColorGridView picker = ((ThemeColorPickerListener) listener).picker;
            if (!picker.updating) {
                picker.hsv[0] = hue;
                picker.svPanel.setHue(hue);
                picker.applyColor();
            }
        }
    }
}
