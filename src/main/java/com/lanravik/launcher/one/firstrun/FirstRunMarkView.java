/*
 * Draws a logo mark in a 60-unit square scaled to fit the view: one filled path, the strand, plus
 * eight dots. Public fields and per-dot arrays hold animation state that callers change before a
 * redraw, and resetState puts everything back to the fully shown pose. In onDraw the strand can be
 * clipped from the top, and strandExit rotates, shrinks and fades it. Each dot can be scaled,
 * faded and moved toward the center by its progress. colorMix blends the strand and six of the
 * dots between a resource color and a fixed color.
 */
package com.lanravik.launcher.one.firstrun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

import unnamed.ColorTools;
import unnamed.CubicBezierInterpolator;
import unnamed.ActionDispatcher;

/**
 * First-run logo mark: a strand path plus eight dots that can collapse toward the center.
 */
public class FirstRunMarkView extends View {

    /** Dot centers as {x, y} in the 60-unit canvas. */
    public static final float[][] DOT_POSITIONS = {
            {51f, 36f}, {51f, 24f}, {36f, 50f}, {9f, 36f}, {9f, 24f}, {24f, 9f}, {36f, 24f}, {24f, 36f},
    };

    private static final float SIZE = 60f;
    private static final float DOT_RADIUS = 5f;
    private static final int STRAND_COLOR = 0xFF009688;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path strandPath;
    /**
     * The per-dot arrays share the length and index of DOT_POSITIONS; dotProgress 0 leaves a dot
     * in place and 1 moves it to the center (30, 30).
     */
    public final float[] dotScale = new float[DOT_POSITIONS.length];
    public final float[] dotAlpha = new float[DOT_POSITIONS.length];
    public final float[] dotProgress = new float[DOT_POSITIONS.length];
    public final int accentColor;
    public final int textColor;

    /**
     * Fraction of the strand's height left visible, measured from the top.
     */
    public float clipHeight = 1f;
    public float strandAlpha = 1f;
    public float strandExit;
    public float colorMix = 1f;

    public FirstRunMarkView(Context context) {
        this(context, null);
    }

    public FirstRunMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Path path = ActionDispatcher.createPathFromPathData(
                "M61.82,29C64.681,29 67,31.376 67,34.306C67,37.237 64.681,39.612 61.82,39.612" +
                "L61.796,39.614C61.746,39.613 61.697,39.612 61.647,39.612C57.07,39.612 53.36,43.413 53.36,48.102" +
                "C53.36,52.791 57.07,56.592 61.647,56.592L61.82,56.592C64.681,56.592 67,58.967 67,61.898" +
                "C67,64.828 64.681,67.204 61.82,67.204L61.797,67.205C61.747,67.205 61.697,67.204 61.647,67.204" +
                "C57.153,67.204 53.495,70.868 53.363,75.439L53.36,75.694C53.36,78.624 51.041,81 48.18,81" +
                "C45.319,81 43,78.624 43,75.694C43,72.763 45.319,70.388 48.18,70.388L48.203,70.386" +
                "C48.253,70.387 48.303,70.388 48.353,70.388C52.93,70.388 56.64,66.587 56.64,61.898" +
                "C56.64,57.209 52.93,53.408 48.353,53.408L48.18,53.408L48.18,53.408C45.319,53.408 43,51.033 43,48.102" +
                "C43,45.172 45.319,42.796 48.18,42.796L48.202,42.795C48.252,42.795 48.302,42.796 48.353,42.796" +
                "C52.93,42.796 56.64,38.995 56.64,34.306C56.64,31.376 58.959,29 61.82,29Z");
        Matrix matrix = new Matrix();
        // Moves the path by -25 on both axes into the 60-unit drawing space that onDraw uses.
        matrix.setTranslate(-25f, -25f);
        path.transform(matrix);
        strandPath = path;

        accentColor = context.getColor(R.color.first_run_accent);
        textColor = context.getColor(R.color.first_run_text_secondary);
        // Starts in the fully shown state.
        resetState();
    }

    public final void resetState() {
        for (int i = 0; i < dotScale.length; i++) {
            dotScale[i] = 1f;
            dotAlpha[i] = 1f;
            dotProgress[i] = 0f;
        }
        clipHeight = 1f;
        strandAlpha = 1f;
        strandExit = 0f;
        colorMix = 1f;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing stays square: the smaller side sets the scale and the square is centered;
        // e.g. 300 by 200 gives size 200, scale 200 / 60 ≈ 3.33 and a 50 px horizontal offset.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0f) {
            return;
        }
        float scale = size / SIZE;
        int count = canvas.save();
        canvas.translate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        canvas.scale(scale, scale);

        // The strand is skipped when it is fully faded, fully exited or clipped to zero height.
        float remaining = strandAlpha * (1f - strandExit);
        if (!(remaining <= 0f) && !(clipHeight <= 0f)) {
            int strandCount = canvas.save();
            // As strandExit goes from 0 to 1, the strand turns up to -60 degrees and shrinks to
            // .15 of its size, both about the center (30, 30).
            canvas.rotate(-60f * strandExit, 30f, 30f);
            float pulse = 1f - .85f * strandExit;
            canvas.scale(pulse, pulse, 30f, 30f);
            // The clip comes after the rotate and scale, so it is applied in the strand's
            // transformed space.
            canvas.clipRect(0f, 0f, 60f, 60f * clipHeight);
            int color = ColorTools.blend(accentColor, colorMix, STRAND_COLOR);
            // remaining scales the blended color's own alpha.
            paint.setColor(Color.argb(Math.round(Color.alpha(color) * remaining), Color.red(color),
                    Color.green(color), Color.blue(color)));
            canvas.drawPath(strandPath, paint);
            canvas.restoreToCount(strandCount);
        }

        for (int i = 0; i < dotScale.length; i++) {
            float progress = dotProgress[i];
            // Dots keep full alpha up to progress .85, then fade linearly to zero at 1; e.g.
            // progress .925 gives (1 - .925) / .15 = .5 times dotAlpha.
            float alpha = dotAlpha[i] * (progress <= .85f ? 1f : (1f - progress) / .15f);
            // The radius shrinks to half as progress reaches 1.
            float radius = DOT_RADIUS * dotScale[i] * (1f - .5f * progress);
            if (alpha <= 0f || radius <= 0f) {
                continue;
            }
            float x = CubicBezierInterpolator.lerp(DOT_POSITIONS[i][0], 30f, progress);
            float y = CubicBezierInterpolator.lerp(DOT_POSITIONS[i][1], 30f, progress);
            int color;
            // Dots 6 and 7 keep fixed colors, so colorMix does not affect them.
            if (i == 6) {
                color = 0xFFCBA611;
            } else if (i == 7) {
                color = 0xFFBF7282;
            } else {
                color = ColorTools.blend(textColor, colorMix, 0xFF6F8B88);
            }
            paint.setColor(Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color),
                    Color.green(color), Color.blue(color)));
            canvas.drawCircle(x, y, radius, paint);
        }
        canvas.restoreToCount(count);
    }

    public void setStrandExit(float value) {
        // Stores the clamped value and redraws.
        strandExit = CubicBezierInterpolator.clamp01(value);
        invalidate();
    }

    public void setColorMix(float value) {
        colorMix = CubicBezierInterpolator.clamp01(value);
        invalidate();
    }
}
