/*
 * Draws a saturation/value square for the current hue: white to the pure hue from left to right,
 * multiplied by white to black from top to bottom. The ring thumb sits at x = saturation × width
 * and y = (1 − value) × height. A touch sets saturation and value and writes them into the owning
 * picker's HSV array before calling applyColor, unless the picker is updating. The hue arrives
 * only through setHue, which rebuilds the shader.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnSaturationValueChangedListener;
import unnamed.ColorGridView;
import unnamed.ThemeColorPickerListener;

public final class ThemeColorSvPanelView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF panelRect = new RectF();
    public final float cornerRadius;
    public final float thumbRadius;

    public float hue;
    public float saturation;
    /**
     * Value starts at 1, so before any input the thumb sits at the top-left corner, white.
     */
    public float value = 1f;
    public OnSaturationValueChangedListener svListener;

    public ThemeColorSvPanelView(Context context) {
        this(context, null);
    }

    public ThemeColorSvPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeColorSvPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 12f * density;
        thumbRadius = 7f * density;

        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3f * density);

        setClickable(true);
        setFocusable(true);
        // A software layer makes the composed gradient render through the software canvas, not the
        // hardware pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnSaturationValueChangedListener(OnSaturationValueChangedListener listener) {
        this.svListener = listener;
    }

    public void setHue(float hue) {
        float clamped = clamp(hue, 0f, 360f);
        // Setting the same hue again does nothing. Before layout, the shader is not built here and
        // is left to onSizeChanged.
        if (Float.compare(this.hue, clamped) == 0) {
            return;
        }
        this.hue = clamped;
        if (getWidth() > 0 && getHeight() > 0) {
            updateShader();
        }
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        panelRect.set(0, 0, w, h);
        updateShader();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(panelRect, cornerRadius, cornerRadius, fillPaint);

        // Both axes are clamped so the ring stays fully inside. If the view is narrower than two
        // radii, clamp returns the minimum and the thumb stays at thumbRadius.
        float thumbX = saturation * getWidth();
        float maxX = getWidth() - thumbRadius;
        thumbX = clamp(thumbX, thumbRadius, maxX);
        float thumbY = (1f - value) * getHeight();
        float maxY = getHeight() - thumbRadius;
        thumbY = clamp(thumbY, thumbRadius, maxY);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getX(), event.getY());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Counts the finished touch as a click, as the hue bar does; CANCEL only gives
                // interception back to the parent.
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

    public final void updateFromTouch(float x, float y) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The top edge is full value. With a height of 200, y = 50 gives value 0.75, and a touch
        // outside the panel clamps to the nearest edge.
        saturation = clamp(x / getWidth(), 0f, 1f);
        value = 1f - clamp(y / getHeight(), 0f, 1f);
        invalidate();
        OnSaturationValueChangedListener listener = svListener;
        if (listener != null) {
            // The same cast rule as the hue bar applies. Only the saturation and value slots are
            // written; the hue slot belongs to the hue bar.
            ColorGridView picker = ((ThemeColorPickerListener) listener).picker;
            if (!picker.updating) {
                float[] hsv = picker.hsv;
                hsv[1] = saturation;
                hsv[2] = value;
                picker.applyColor();
            }
        }
    }

    public final void updateShader() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // white-to-hue horizontally, multiplied by white-to-black vertically
        int hueColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        LinearGradient saturationShader = new LinearGradient(
                0, 0, getWidth(), 0,
                0xFFFFFFFF, hueColor, Shader.TileMode.CLAMP
        );
        LinearGradient valueShader = new LinearGradient(
                0, 0, 0, getHeight(),
                0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP
        );
        ComposeShader shader = new ComposeShader(saturationShader, valueShader, PorterDuff.Mode.MULTIPLY);
        fillPaint.setShader(shader);
    }

    /**
     * If min is greater than max, the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
