/*
 * Draws the back of the phone mockup in a 205-unit design space scaled to the view's width: a
 * diagonal gradient fill, a dark rounded card holding two shaded dots, and a tinted mark drawable
 * centered on the view. onSizeChanged builds the fill shader once per size, and onDraw lays out
 * everything else from the scale on each frame.
 */
package com.lanravik.launcher.one.firstrun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

/**
 * Back of the first-run phone.
 */
public class FirstRunPhoneBack extends View {

    /**
     * Design width; onDraw uses width / SIZE as the scale for both axes.
     */
    private static final float SIZE = 205f;
    private static final float CARD_LEFT = 16f;
    private static final float CARD_TOP = 16f;
    private static final float CARD_SIZE = 70f;
    private static final float CARD_RADIUS = 20f;
    private static final float DOT_RADIUS = 12.5f;
    private static final float MARK_SIZE = 30f;
    public static final int[] GRADIENT_COLORS = {
            0xFF333C42,
            0xFF161B1F,
            0xFF272F34,
    };
    public static final float[] GRADIENT_STOPS = {0f, .55f, 1f};

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Drawable markDrawable;

    public FirstRunPhoneBack(Context context) {
        this(context, null);
    }

    public FirstRunPhoneBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardPaint.setColor(0xFF0F1316);
        Drawable vectorDrawable = context.getDrawable(R.drawable.ic_first_run_mark);
        if (vectorDrawable == null) {
            markDrawable = null;
        } else {
            // mutate gives this view its own drawable state, so setTint does not change other uses
            // of the same drawable resource.
            markDrawable = vectorDrawable.mutate();
        }
        if (markDrawable != null) {
            markDrawable.setTint(0xFF66747B);
        }
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the view grown by the stroke width on every side.
        float stroke = FirstRunPhoneFrame.scaleStrokeWidth(w);
        Shader fillShader = createBorderGradient(
                new RectF(-stroke,
                        -stroke,
                        w + stroke,
                        h + stroke));
        fillPaint.setShader(fillShader);
    }

    /**
     * Builds a 150 degree linear gradient spanning the given bounds.
     */
    public static LinearGradient createBorderGradient(RectF bounds) {
        // The angle is measured clockwise from straight up: 150 degrees gives the direction (0.5,
        // 0.866), mostly downward and a little to the right.
        double gradientRadians = Math.toRadians(150d);
        float dirX = (float) Math.sin(gradientRadians);
        float dirY = (float) -Math.cos(gradientRadians);
        // Projects the bounds onto that direction so the end points reach the far corners; e.g. a
        // 100 by 200 box gives (0.5 * 100 + 0.866 * 200) / 2 ≈ 111.6.
        float halfLength = (Math.abs(dirX * bounds.width()) + Math.abs(dirY * bounds.height())) / 2f;
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        return new LinearGradient(
                centerX - dirX * halfLength, centerY - dirY * halfLength,
                centerX + dirX * halfLength, centerY + dirY * halfLength,
                GRADIENT_COLORS, GRADIENT_STOPS, Shader.TileMode.CLAMP);
    }

    public final void drawDot(Canvas canvas, float centerX, float centerY, float radius) {
        // The center of the shading sits .3 radius up and left of the dot's center, and the color
        // reaches its dark end at 60% of 1.2 times the radius. A new shader is built for each dot
        // because the center changes.
        RadialGradient dotShader = new RadialGradient(centerX - radius * .3f, centerY - radius * .3f,
                radius * 1.2f, new int[]{0xFF3D5560, 0xFF0A0D10}, new float[]{0f, .6f},
                Shader.TileMode.CLAMP);
        dotPaint.setShader(dotShader);
        canvas.drawCircle(centerX, centerY, radius, dotPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0f || height <= 0f) {
            return;
        }
        // Everything scales by width alone, so the card and dots keep their proportions whatever
        // the height.
        float scale = width / SIZE;
        canvas.drawRect(0f, 0f, width, height, fillPaint);
        float cardX = CARD_LEFT * scale;
        float cardY = CARD_TOP * scale;
        float cardSize = CARD_SIZE * scale;
        canvas.drawRoundRect(cardX, cardY, cardX + cardSize, cardY + cardSize, CARD_RADIUS * scale,
                CARD_RADIUS * scale, cardPaint);
        // Dot centers sit 20.5 and 49.5 units into the 70-unit card, on its diagonal.
        float firstDotX = 20.5f * scale + cardX;
        float firstDotY = 20.5f * scale + cardY;
        float dotRadius = DOT_RADIUS * scale;
        drawDot(canvas, firstDotX, firstDotY, dotRadius);
        float secondDotX = 49.5f * scale + cardX;
        float secondDotY = 49.5f * scale + cardY;
        drawDot(canvas, secondDotX, secondDotY, dotRadius);
        Drawable mark = markDrawable;
        if (mark != null) {
            // markSize is a half-extent, so the mark is drawn 60 units square; e.g. a 410 px wide
            // view gives scale 2 and a 120 px mark centered on the view.
            int markSize = Math.round(MARK_SIZE * scale);
            int centerX = Math.round(width / 2f);
            int centerY = Math.round(height / 2f);
            mark.setBounds(centerX - markSize, centerY - markSize, centerX + markSize, centerY + markSize);
            mark.draw(canvas);
        }
    }
}
