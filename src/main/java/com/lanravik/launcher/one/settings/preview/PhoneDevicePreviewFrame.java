/*
 * Draws a rounded, phone-proportioned panel sized from the display's short and long sides times a
 * scale, and shrinks it toward a top-anchored, horizontally centered smaller copy as it is
 * collapsed. onMeasure and onLayout both run layoutPreview, which fixes deviceRect (the expanded
 * panel) and maxCollapse and then calls updateClipPath to derive previewRect and clipPath from
 * collapsedBy. Children are laid out at the full deviceRect size, then scaled and shifted by
 * applyPreviewTransform to match previewRect and clipped to the rounded path in dispatchDraw.
 */
package com.lanravik.launcher.one.settings.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AppUtils5;
import unnamed.CollapsibleHeader;
import unnamed.LayoutMath;
import unnamed.PreviewScaleListener;
import unnamed.ServiceLocator2;

public class PhoneDevicePreviewFrame extends FrameLayout implements CollapsibleHeader {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF previewRect = new RectF();
    public final RectF deviceRect = new RectF();
    public final Path clipPath = new Path();
    public final int horizontalPadding = AppUtils5.dipToPx(24.0F);
    public final int verticalPadding = AppUtils5.dipToPx(8.0F);
    public final int cornerRadius = AppUtils5.dipToPx(24.0F);
    public PreviewScaleListener scaleListener;
    /**
     * Fraction of the display size used for the expanded panel; the collapsed size uses the fixed
     * fraction 0.200.
     */
    public float expandedDeviceScale = 1f / 3f;
    /**
     * Pixels removed from the panel's height, kept within 0..maxCollapse.
     */
    public int collapsedBy;
    public int maxCollapse;
    /** The relayout TaskRunnable4's default branch runs: whether one is posted, the last peek and its bounds. */
    public boolean layoutPending;
    public int layoutWidth;
    public int minDeviceHeight;
    public int strokeWidthDp;

    public PhoneDevicePreviewFrame(Context context) {
        this(context, null);
    }

    public PhoneDevicePreviewFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneDevicePreviewFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns on onDraw for this ViewGroup; child clipping is left to the rounded clipPath in
        // dispatchDraw instead of the view bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(13, 16, 24));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AppUtils5.dipToPx(1.0F));
        strokePaint.setColor(Color.argb(56, 255, 255, 255));
    }

    private float[] getPhysicalDeviceSize() {
        DisplayMetrics d = getResources().getDisplayMetrics();
        // Taking min and max makes the size portrait whatever the rotation, e.g. a 2400 x 1080
        // landscape display gives 1080 x 2400.
        float phoneWidth = Math.min(d.widthPixels, d.heightPixels);
        float phoneHeight = Math.max(d.widthPixels, d.heightPixels);
        return new float[]{phoneWidth, phoneHeight};
    }

    public final float[] computePreviewSize(int availWidth, float scale) {
        float[] deviceSize = getPhysicalDeviceSize();
        float deviceWidth = deviceSize[0] * scale;
        float deviceHeight = deviceSize[1] * scale;
        float maxWidth = ServiceLocator2.remainingSpace(horizontalPadding, 2f, availWidth - getPaddingLeft() - getPaddingRight(), 0f);
        // Only shrinks, and scales both sides by one factor so the aspect ratio holds; e.g. 1080 x
        // 2400 at scale 1/3 is 360 x 800, and a 300 px limit gives s = 0.833 and 300 x 667.
        if (deviceWidth > maxWidth && deviceWidth > 0f) {
            float s = maxWidth / deviceWidth;
            deviceWidth *= s;
            deviceHeight *= s;
        }
        return new float[]{deviceWidth, deviceHeight};
    }

    public final void layoutPreview(int width, int height) {
        float[] size = computePreviewSize(width, expandedDeviceScale);
        float deviceWidth = size[0];
        float deviceHeight = size[1];
        float maxWidth = ServiceLocator2.remainingSpace(horizontalPadding, 2f, width - getPaddingLeft() - getPaddingRight(), 0f);
        float maxHeight = ServiceLocator2.remainingSpace(verticalPadding, 2f, height - getPaddingTop() - getPaddingBottom(), 0f);
        // A second, height-based fit: if the rounded width-fitted height exceeds the room left
        // after vertical padding, both sides shrink by the same factor.
        if (Math.round(deviceHeight) > maxHeight && deviceHeight > 0f) {
            float s = maxHeight / deviceHeight;
            deviceWidth *= s;
            deviceHeight *= s;
        }
        float left = LayoutMath.centeredStart(maxWidth, deviceWidth, 2f, getPaddingLeft() + horizontalPadding);
        float top = LayoutMath.centeredStart(maxHeight, deviceHeight, 2f, getPaddingTop() + verticalPadding);
        deviceRect.set(left, top, left + deviceWidth, top + deviceHeight);

        // The collapsed size uses the fixed 0.2 scale and only the width fit; e.g. 800 px expanded
        // and 2400 x 0.2 = 480 px collapsed give maxCollapse 320.
        float[] collapsedSize = computePreviewSize(width, 0.200f);
        int collapsedDeviceHeight = Math.round(collapsedSize[1]);
        maxCollapse = Math.max(0, Math.round(deviceHeight) - collapsedDeviceHeight);
        updateClipPath();
    }

    public final void updateClipPath() {
        // Re-clamped here because a new layout may have lowered maxCollapse below the stored
        // value.
        collapsedBy = Math.max(0, Math.min(maxCollapse, collapsedBy));
        float deviceHeight = deviceRect.height();
        float visibleHeight = Math.max(0f, deviceHeight - collapsedBy);
        // Width scales by the same fraction as height to keep proportions, and an empty deviceRect
        // gives 1 instead of dividing by zero. E.g. a 360 x 800 panel collapsed by 160 keeps 640
        // px, fraction 0.8, width 288, so the left edge moves in by 36 px while the top stays put.
        float visibleFraction = deviceHeight <= 0f ? 1f : visibleHeight / deviceHeight;
        float currentWidth = deviceRect.width() * visibleFraction;
        float left = deviceRect.centerX() - currentWidth / 2f;
        previewRect.set(left, deviceRect.top, left + currentWidth, deviceRect.top + visibleHeight);
        clipPath.reset();
        float r = getCurrentCornerRadius();
        clipPath.addRoundRect(previewRect, r, r, Path.Direction.CW);
    }

    @Override
    public void setCollapsedBy(int collapsedBy) {
        int newValue = Math.max(0, Math.min(maxCollapse, collapsedBy));
        // The comparison is after clamping, so repeated values past either end cause no redraw or
        // listener call.
        if (newValue == this.collapsedBy) {
            return;
        }
        this.collapsedBy = newValue;
        // Must run first because applyPreviewTransform and the listener read previewRect.
        updateClipPath();
        applyPreviewTransform();
        invalidate();
        notifyPreviewScaleChanged();
    }

    public void setExpandedDeviceScale(float scale) {
        // Non-positive or unchanged scales are ignored; otherwise requestLayout makes onMeasure
        // and layoutPreview recompute all sizes.
        if (scale <= 0f || scale == expandedDeviceScale) {
            return;
        }
        expandedDeviceScale = scale;
        requestLayout();
    }

    @Override
    public final int getCollapsedHeight() {
        // Falls back to the current width before measuring and reports 0 when neither is known,
        // since the collapsed size depends on width.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        if (width <= 0) {
            return 0;
        }
        float[] collapsedSize = computePreviewSize(width, 0.200f);
        return getPaddingTop() + Math.round(collapsedSize[1]) + getPaddingBottom() + verticalPadding * 2;
    }

    /** The frame's height for a width at a device scale: the height in onMeasure. */
    public final int measureHeight(int width, float scale) {
        return getPaddingTop() + Math.round(computePreviewSize(width, scale)[1]) + getPaddingBottom() + verticalPadding * 2;
    }

    public void setOnPreviewScaleChangedListener(PreviewScaleListener scaleListener) {
        this.scaleListener = scaleListener;
        notifyPreviewScaleChanged();
    }

    public float getPreviewScale() {
        float deviceHeight = deviceRect.height();
        // Before the first layout deviceRect is empty, and the uncollapsed scale 1 is reported.
        if (deviceHeight <= 0f) {
            return 1f;
        }
        return previewRect.height() / deviceHeight;
    }

    public float getCurrentCornerRadius() {
        return cornerRadius * getPreviewScale();
    }

    private void notifyPreviewScaleChanged() {
        if (scaleListener != null) {
            float previewScale = getPreviewScale();
            scaleListener.onPreviewScaleChanged(previewScale);
        }
    }

    public final void applyPreviewTransform() {
        float scale = getPreviewScale();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With the pivot at the child's top-left, which sits at deviceRect's top-left, scaling
            // keeps that corner fixed and the translation moves it to previewRect's corner; in the
            // updateClipPath example that is scale 0.8 and translationX 36.
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(previewRect.left - deviceRect.left);
            child.setTranslationY(previewRect.top - deviceRect.top);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutPreview(right - left, bottom - top);
        int contentWidth = Math.round(deviceRect.width());
        int contentHeight = Math.round(deviceRect.height());
        int x = Math.round(deviceRect.left);
        int y = Math.round(deviceRect.top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Every visible child gets the full expanded size at the same spot; collapsing changes
            // only the transform, never the layout.
            child.layout(x, y, x + contentWidth, y + contentHeight);
        }
        applyPreviewTransform();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn before the children, so the dark fill and faint outline sit behind them, and they
        // follow previewRect so they shrink with the collapse.
        super.onDraw(canvas);
        float radius = getCurrentCornerRadius();
        canvas.drawRoundRect(previewRect, radius, radius, fillPaint);
        canvas.drawRoundRect(previewRect, radius, radius, strokePaint);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // Children, including any parts scaled beyond the panel, are cut to the current rounded
        // panel; restoring the count leaves the canvas as received.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the width is the expanded panel plus paddings, so the width fit in
        // computePreviewSize leaves the panel unshrunk.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = getPaddingLeft() + Math.round(getPhysicalDeviceSize()[0] * expandedDeviceScale) + getPaddingRight() + horizontalPadding * 2;
        }

        float[] size = computePreviewSize(width, expandedDeviceScale);
        int height = getPaddingTop() + Math.round(size[1]) + getPaddingBottom() + verticalPadding * 2;
        // resolveSize keeps the desired height unless the parent's spec caps or fixes it;
        // layoutPreview then fits the panel into the resulting height.
        int measuredHeight = View.resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, measuredHeight);
        layoutPreview(width, measuredHeight);
        // Children are measured exactly at the expanded panel size, matching the bounds onLayout
        // gives them.
        int contentWidth = MeasureSpec.makeMeasureSpec(Math.round(deviceRect.width()), MeasureSpec.EXACTLY);
        int contentHeight = MeasureSpec.makeMeasureSpec(Math.round(deviceRect.height()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(contentWidth, contentHeight);
            }
        }
    }
}
