/*
 * Draws a vertical slider whose thumb position is a fraction from 0 at the top of the track to 1
 * at the bottom, and lets the user drag it. Touch events turn a y coordinate into that fraction
 * through setPercentFromY and applyPercent, which clamp it, store it in percent and redraw. onDraw
 * and the touch path both take the track ends from getTrackStartY and getTrackEndY, so drawing and
 * hit mapping always agree. On user input, applyPercent also pushes a spacing value to the
 * controller reached through the listener; programmatic setPercent calls do not.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.minimal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import unnamed.MultiCallback;
import unnamed.PercentChangeListener;
import unnamed.TopWidgetSpacingController;

public class TopWidgetSpacingDragView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();

    /**
     * Thumb position along the track, kept in [0, 1] by applyPercent; 0 puts the thumb at
     * getTrackStartY and 1 at getTrackEndY.
     */
    public float percent = 0.5f;
    /**
     * Extra pixels that push the track start down below the top padding; never negative, see
     * setTrackTopInset.
     */
    public int trackTopInset;
    /**
     * Fraction of the padded content height the track spans, clamped to [0.01, 1] by
     * setTrackHeightRatio.
     */
    public float trackHeightRatio = 1f;

    /**
     * These sizes are converted from dp once, while the view is being constructed, so they follow
     * the display density at that moment.
     */
    public final int trackWidth = dpToPx(3);
    public final int thumbWidth = dpToPx(52);
    public final int thumbHeight = dpToPx(8);
    public final int dotRadius = dpToPx(3);

    public PercentChangeListener percentChangeListener;

    public TopWidgetSpacingDragView(Context context) {
        this(context, null);
    }

    public TopWidgetSpacingDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopWidgetSpacingDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        trackPaint.setColor(Color.argb(52, 0, 0, 0));

        thumbPaint.setColor(Color.BLACK);

        shadowPaint.setColor(Color.argb(26, 0, 0, 0));

        setClickable(true);
        setFocusable(true);

        setMinimumWidth(dpToPx(56));
        setMinimumHeight(dpToPx(160));
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setOnPercentChangeListener(PercentChangeListener listener) {
        percentChangeListener = listener;
    }

    /**
     * Passes notify as false, so setting the value from code redraws the thumb but never feeds
     * back into the spacing controller.
     */
    public void setPercent(float percent) {
        applyPercent(percent, false);
    }

    public float getPercent() {
        return percent;
    }

    public void setTrackHeightRatio(float ratio) {
        this.trackHeightRatio = Math.max(0.01f, Math.min(1f, ratio));
        invalidate();
    }

    public void setTrackTopInset(int topInset) {
        int safeInset = Math.max(0, topInset);
        // An unchanged inset returns early and skips an invalidate.
        if (trackTopInset == safeInset) {
            return;
        }

        trackTopInset = safeInset;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getHeight() <= 0 || getWidth() <= 0) {
            return;
        }

        float centerX = getWidth() / 2f;

        float startY = getTrackStartY();
        float bottomY = getTrackEndY();

        // Linear interpolation, for example start 24, end 196 and percent 0.5 give currentY 110.
        float currentY = startY + ((bottomY - startY) * percent);

        trackRect.set(
                centerX - (trackWidth / 2f),
                startY,
                centerX + (trackWidth / 2f),
                bottomY
        );

        canvas.drawRoundRect(trackRect, trackWidth / 2f, trackWidth / 2f, trackPaint);

        // The shared trackRect is reused for the thumb; the shadow and thumb are drawn from the
        // same rect, the thumb painted last so it sits on top.
        trackRect.set(
                centerX - (thumbWidth / 2f),
                currentY - (thumbHeight / 2f),
                centerX + (thumbWidth / 2f),
                currentY + (thumbHeight / 2f)
        );

        canvas.drawRoundRect(trackRect, thumbHeight / 2f, thumbHeight / 2f, shadowPaint);

        trackRect.set(
                centerX - (thumbWidth / 2f),
                currentY - (thumbHeight / 2f),
                centerX + (thumbWidth / 2f),
                currentY + (thumbHeight / 2f)
        );

        canvas.drawRoundRect(trackRect, thumbHeight / 2f, thumbHeight / 2f, thumbPaint);

        // The small dot at the thumb centre reuses the translucent track paint.
        canvas.drawCircle(centerX, currentY, dotRadius, trackPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN -> {
                setPressed(true);

                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged; released again on up or cancel.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                setPercentFromY(event.getY());
                return true;
            }

            case MotionEvent.ACTION_MOVE -> {
                setPercentFromY(event.getY());
                return true;
            }

            case MotionEvent.ACTION_UP -> {
                setPercentFromY(event.getY());
                performClick();
                setPressed(false);

                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            // A cancelled gesture keeps the last percent set by down or move and only clears the
            // pressed state and the parent lock.
            case MotionEvent.ACTION_CANCEL -> {
                setPressed(false);

                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    public final void setPercentFromY(float y) {
        float startY = getTrackStartY();
        float bottomY = getTrackEndY();

        // At least 1 so a zero-length track cannot divide by zero. With start 24, end 196 and y
        // 110, (110 - 24) / 172 gives 0.5; touches outside the track are clamped later to 0 or 1.
        float height = Math.max(1f, bottomY - startY);
        applyPercent((y - startY) / height, true);
    }

    /**
     * With density 1 (thumbHeight 8), no padding, height 200 and inset 20: safeTop 4, contentTop
     * 24, maxStart 196, result 24. The max and min keep the start within half a thumb of both
     * padded edges.
     */
    public final float getTrackStartY() {
        float safeTop = getPaddingTop() + (thumbHeight / 2f);
        float contentTop = getPaddingTop() + trackTopInset + (thumbHeight / 2f);
        float maxStart = getHeight() - getPaddingBottom() - (thumbHeight / 2f);

        return Math.max(safeTop, Math.min(contentTop, maxStart));
    }

    /**
     * Continuing the start example with ratio 1, endY 224 is capped to maxEnd 196; with ratio 0.5
     * it is 124. The outer max keeps the end from ever lying above the start.
     */
    public final float getTrackEndY() {
        float contentHeight = Math.max(0f, getHeight() - getPaddingTop() - getPaddingBottom());
        float maxEnd = getHeight() - getPaddingBottom() - (thumbHeight / 2f);

        float startY = getTrackStartY();
        float endY = startY + (contentHeight * trackHeightRatio);

        return Math.max(getTrackStartY(), Math.min(endY, maxEnd));
    }

    public final void applyPercent(float value, boolean notify) {
        float safeValue = Math.max(0f, Math.min(1f, value));

        // Changes below 0.0001 are ignored, so repeated move events at the same spot cause no
        // redraw or controller update.
        if (Math.abs(percent - safeValue) < 0.0001f) {
            return;
        }

        percent = safeValue;
        invalidate();

        if (notify && percentChangeListener != null) {
            // Map the percent onto the controller's spacing range
            TopWidgetSpacingController controller =
                    (TopWidgetSpacingController) ((MultiCallback) percentChangeListener).target;
            float clampedPercent = Math.max(0f, Math.min(1f, percent));
            // For example maxSpacing 40 and percent 0.5 give 20; the next line clamps the result
            // to [0, maxSpacing] before passing it on with false.
            int spacing = Math.round(controller.getMaxSpacing() * clampedPercent);
            controller.setSpacing(Math.max(0, Math.min(Math.max(0, controller.getMaxSpacing()), spacing)), false);
        }
    }
}
