/*
 * Draws a phone bezel around the inherited preview rectangle by stacking filled rounded
 * rectangles. Each one grows outward from the preview by a smaller inset than the last, so every
 * fill covers the inner part of the one before it and leaves a visible band. onDraw copies
 * previewRect into contentBounds and derives the stroke and corner radius from its width. It then
 * calls drawRing repeatedly, and drawRing reads contentBounds and reuses outlineBounds and the
 * single paint. A subclass can switch to a gradient border through useGradientBorder, and that
 * shader is cached against the outline bounds it was built for.
 */
package com.lanravik.launcher.one.firstrun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;

import unnamed.AppUtils5;

/** Phone frame for the first-run screens: rounded rings drawn around the preview rect, with corners scaled to its width. */
public class FirstRunPhoneFrame extends PhoneDevicePreviewFrame {

    /**
     * Stroke grows by 10 per 390 of preview width but is capped at 8dp. For example, a 390px-wide
     * preview wants 10px, but at density 1 the 8px cap wins.
     */
    public static float scaleStrokeWidth(float width) {
        return Math.min(width * 10f / 390f, AppUtils5.dipToPx(8f));
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of previewRect that drawRing measures from; it is refreshed in getCurrentCornerRadius
     * and at the start of onDraw before any ring is drawn.
     */
    public final RectF contentBounds = new RectF();
    public final RectF outlineBounds = new RectF();
    /**
     * Outline that borderShader was built for, compared each frame so the gradient is recreated
     * only when the size or position changes.
     */
    public final RectF lastOutlineBounds = new RectF();
    public LinearGradient borderShader;

    public FirstRunPhoneFrame(Context context) {
        this(context, null);
    }

    public FirstRunPhoneFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FILL means each ring covers its whole outline, and the band seen on screen is whatever
        // the next, smaller ring leaves uncovered.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Expands contentBounds by inset on every side and adds inset to the radius, so the outline
     * stays concentric with the content corners; with inset 0 it fills the content rect itself. A
     * shader left on the paint overrides the colour.
     */
    public final void drawRing(float inset, float cornerRadius, int color, Canvas canvas) {
        paint.setColor(color);
        outlineBounds.set(contentBounds.left - inset, contentBounds.top - inset, contentBounds.right + inset, contentBounds.bottom + inset);
        canvas.drawRoundRect(outlineBounds, cornerRadius + inset, cornerRadius + inset, paint);
    }

    @Override
    public float getCurrentCornerRadius() {
        contentBounds.set(previewRect);
        // Refreshes contentBounds as a side effect and uses the same 40/390 ratio as onDraw, e.g.
        // a 195px-wide preview gives a 20px radius.
        return contentBounds.width() * 40f / 390f;
    }

    public boolean useGradientBorder() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        contentBounds.set(previewRect);
        float width = contentBounds.width();
        // Nothing is drawn until the preview has a positive size.
        if (width <= 0f || contentBounds.height() <= 0f) return;

        float stroke = scaleStrokeWidth(width);
        float cornerRadius = width * 40f / 390f;

        // Outer light ring; its width follows the preview width, capped at 8dp.
        drawRing(stroke, cornerRadius, 0xffaeb7bd, canvas);
        float bodyStroke = stroke * 0.75f;

        if (this instanceof FirstRunDemoPhone) {
            // extra dark ring on demo phones
            drawRing(bodyStroke, cornerRadius, 0xff1b2025, canvas);
            // Shrinking the next ring to 0.44 of the stroke keeps the dark ring visible as a band;
            // with stroke 8 it spans insets 6 down to 3.52.
            bodyStroke = stroke * 0.44f;
        }

        if (useGradientBorder()) {
            // gradient border, rebuilt only when the outline bounds change
            outlineBounds.set(contentBounds.left - stroke, contentBounds.top - stroke, contentBounds.right + stroke, contentBounds.bottom + stroke);
            if (borderShader == null || !outlineBounds.equals(lastOutlineBounds)) {
                lastOutlineBounds.set(outlineBounds);
                borderShader = FirstRunPhoneBack.createBorderGradient(outlineBounds);
            }
            paint.setShader(borderShader);
            drawRing(bodyStroke, cornerRadius, 0xff000000, canvas);
            // Cleared so the next frame's solid rings draw with plain colours again.
            paint.setShader(null);
        } else {
            // dark bezel ring, then the black edge
            drawRing(bodyStroke, cornerRadius, 0xff05070a, canvas);
            drawRing(0f, cornerRadius, 0xff000000, canvas);
        }
    }
}
