/*
 * Shows a bitmap under a pan and zoom matrix (imageMatrix) and, in fixed display-area mode, dims
 * everything outside a rounded crop frame of a set aspect ratio, which getBitmapCropRect maps back
 * to bitmap pixels. Size, inset, aspect and mode changes all run updateCropBounds, then
 * fitImageToCrop, then clampImageToBounds, because each step reads the rectangles the previous one
 * wrote. The display area is insetBounds when fixed mode is off and the insets are non-empty, and
 * cropBounds otherwise. On API 31 and up, a non-zero blur radius is drawn through a cached
 * RenderNode, with a plain draw as the fallback.
 */
package com.lanravik.launcher.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AppUtils2;
import unnamed.ColorMath;
import unnamed.FlingRunnable;
import unnamed.GestureRouter;
import unnamed.MathUtils;
import unnamed.RenderEffects;
import unnamed.RenderNodeFactory;
import unnamed.ScaleListener;

public class ThemeWallpaperCropView extends View {
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix imageMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final RectF cropBounds = new RectF();
    public final RectF insetBounds = new RectF();
    public final RectF imageBounds = new RectF();
    public final RectF tempRect = new RectF();
    public final float[] matrixValues = new float[9];
    public final FlingRunnable flingRunnable = new FlingRunnable(15, this);
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final OverScroller scroller;
    @Nullable
    public Bitmap bitmap;
    @Nullable
    public Object renderNode;
    @Nullable
    public Rect initialCropHint;
    /**
     * Crop width divided by height. The default 9/16 gives a portrait frame.
     */
    public float aspectRatio = 9f / 16f;
    public float scale = 1f;
    public float maxScale = 4.5f;
    public float blurRadius;
    /**
     * -1 can never equal blurRadius, which is clamped to zero or more, so this value forces the
     * render effect to be rebuilt on the next draw.
     */
    public float lastBlurRadius = -1f;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public boolean interactionEnabled = true;
    public boolean fixedDisplayArea = true;
    public boolean dragged;

    public ThemeWallpaperCropView(@NonNull Context context) {
        this(context, null);
    }

    public ThemeWallpaperCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeWallpaperCropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        overlayPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(2f));

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureRouter(2, this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 1));

        setFocusable(true);
    }

    public void setInteractionEnabled(boolean enabled) {
        this.interactionEnabled = enabled;
    }

    public void setFixedDisplayAreaEnabled(boolean enabled) {
        if (fixedDisplayArea == enabled) return;
        fixedDisplayArea = enabled;
        fitImageToCrop();
        invalidate();
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        float width = bitmap == null ? 0f : bitmap.getWidth();
        float height = bitmap == null ? 0f : bitmap.getHeight();
        imageBounds.set(0f, 0f, width, height);
        fitImageToCrop();
        invalidate();
    }

    /**
     * Unlike setBitmap, this refits only when the size differs, so a same-sized replacement keeps
     * the user's pan and zoom.
     */
    public void setDisplayBitmap(@Nullable Bitmap bitmap) {

        boolean sameSize = this.bitmap != null
                && bitmap != null
                && this.bitmap.getWidth() == bitmap.getWidth()
                && this.bitmap.getHeight() == bitmap.getHeight();

        this.bitmap = bitmap;

        float width = bitmap == null ? 0f : bitmap.getWidth();
        float height = bitmap == null ? 0f : bitmap.getHeight();

        imageBounds.set(0f, 0f, width, height);

        // Keep the current pan/zoom when only the content changed, not the size
        if (!sameSize) {
            fitImageToCrop();
        }

        invalidate();
    }

    public void setCropAspectRatio(float aspectRatio) {
        // Rejecting zero and negative ratios keeps the divisions by aspectRatio in
        // updateCropBounds finite.
        if (aspectRatio <= 0f) return;
        this.aspectRatio = aspectRatio;
        updateCropBounds();
        fitImageToCrop();
        invalidate();
    }

    public void setInitialCropHint(@Nullable Rect initialCropHint) {
        // The hint is copied. If the view has no size yet, applyInitialCrop returns early and the
        // hint stays pending until onSizeChanged.
        this.initialCropHint = initialCropHint == null ? null : new Rect(initialCropHint);
        applyInitialCrop();
    }

    @Nullable
    public final Rect getBitmapCropRect() {
        // Only fixed mode has a crop frame to report. A non-invertible matrix also yields null.
        if (!fixedDisplayArea || bitmap == null || cropBounds.isEmpty()) return null;
        if (!imageMatrix.invert(inverseMatrix)) return null;

        RectF cropInBitmap = new RectF(cropBounds);
        inverseMatrix.mapRect(cropInBitmap);

        // The mapped frame is floored and ceiled outward, then clamped into the bitmap with at
        // least one pixel per side. For example, (10.4, 20.7, 300.2, 500.9) on a 400x600 bitmap
        // gives (10, 20, 301, 501).
        int x = Math.max(0, Math.min((int) Math.floor(cropInBitmap.left), bitmap.getWidth() - 1));
        int y = Math.max(0, Math.min((int) Math.floor(cropInBitmap.top), bitmap.getHeight() - 1));
        int right = Math.max(x + 1, Math.min((int) Math.ceil(cropInBitmap.right), bitmap.getWidth()));
        int bottom = Math.max(y + 1, Math.min((int) Math.ceil(cropInBitmap.bottom), bitmap.getHeight()));

        return new Rect(x, y, right, bottom);
    }

    public void setWallpaperBlurRadius(float radius) {
        radius = Math.max(0f, radius);

        if (Float.compare(blurRadius, radius) == 0) {
            return;
        }

        blurRadius = radius;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The hint is applied after the default fit, so it overrides that fit.
        updateCropBounds();
        fitImageToCrop();
        applyInitialCrop();
    }

    public final void applyInitialCrop() {
        RectF displayArea = !fixedDisplayArea && !insetBounds.isEmpty() ? insetBounds : cropBounds;
        if (initialCropHint == null || bitmap == null || displayArea.isEmpty() || initialCropHint.width() <= 0 || initialCropHint.height() <= 0) {
            return;
        }

        // Takes the larger ratio so the hint region covers the display area. A 500x1000 hint in a
        // 972x1728 area gives max(1.944, 1.728) = 1.944.
        float initialScale = Math.max(displayArea.width() / initialCropHint.width(), displayArea.height() / initialCropHint.height());
        imageMatrix.setScale(initialScale, initialScale);
        imageMatrix.postTranslate(displayArea.centerX() - initialCropHint.exactCenterX() * initialScale, displayArea.centerY() - initialCropHint.exactCenterY() * initialScale);
        // The hint is consumed, so later size changes fall back to the default fit.
        initialCropHint = null;
        clampImageToBounds();
        invalidate();
    }

    public final void drawWithRenderNode(@NonNull Canvas canvas) {
        Object cached = renderNode;
        RenderNode node;
        // A new node resets lastBlurRadius so that its render effect gets set.
        if (AppUtils2.isNonNull(cached)) {
            node = (RenderNode) cached;
        } else {
            node = RenderNodeFactory.create();
            renderNode = node;
            lastBlurRadius = -1f;
        }
        RenderNodeFactory.setBounds(node, getWidth(), getHeight());

        // Rebuild the blur effect only when the radius changed
        if (Float.compare(lastBlurRadius, blurRadius) != 0) {
            float radius = blurRadius;
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            RenderEffects.setRenderEffect(node, ColorMath.createBlur(radius, radius));
            lastBlurRadius = blurRadius;
        }

        // Records the bitmap into the node each frame, so the blur effect applies to the current
        // matrix.
        node.beginRecording(getWidth(), getHeight())
                .drawBitmap(bitmap, imageMatrix, bitmapPaint);
        node.endRecording();
        canvas.drawRenderNode(node);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        // Every event is consumed even when interaction is off, so touches never reach views
        // underneath.
        if (!interactionEnabled || !fixedDisplayArea || bitmap == null) return true;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = false;
        }

        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clampImageToBounds();
            invalidate();

            // A tap is reported as a click only if dragged is still false at ACTION_UP.
            if (action == MotionEvent.ACTION_UP && !dragged) {
                super.performClick();
            }
        }

        return true;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        if (bitmap != null) {
            // RenderNode and render effects need API 31 and a hardware canvas, and a zero-sized
            // node has nothing to record.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    blurRadius > 0f &&
                    canvas.isHardwareAccelerated() &&
                    getWidth() > 0 &&
                    getHeight() > 0) {
                try {
                    drawWithRenderNode(canvas);
                } catch (Throwable ignored) {
                    // Fall back to a plain, unblurred draw
                    canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
                }
            } else {
                canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
            }
        }

        if (!fixedDisplayArea) {
            return;
        }

        // Dim everything outside the rounded crop frame
        Path overlayPath = new Path();
        // With the EVEN_ODD rule, the round rect inside the full-view rect becomes a hole, so only
        // the area outside the frame is dimmed.
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        overlayPath.addRoundRect(cropBounds, dpToPx(18f), dpToPx(18f), Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRoundRect(cropBounds, dpToPx(18f), dpToPx(18f), borderPaint);
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void updateCropBounds() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Before layout, both rectangles are emptied, which makes fitImageToCrop and
        // clampImageToBounds return early.
        if (viewWidth <= 0 || viewHeight <= 0) {
            insetBounds.setEmpty();
            cropBounds.setEmpty();
            return;
        }

        // Insets are clamped so the inset area keeps at least one pixel on each axis even when the
        // insets exceed the view.
        float l = Math.min(insetLeft, viewWidth - 1);
        float t = Math.min(insetTop, viewHeight - 1);
        float r = Math.max(l + 1f, viewWidth - insetRight);
        float b = Math.max(t + 1f, viewHeight - insetBottom);

        float insetWidth = r - l;
        float insetHeight = b - t;

        insetBounds.set(l, t, r, b);

        // Padding is 18dp but at most half of the shorter inset side.
        float padding = Math.min(dpToPx(18f), Math.min(insetWidth, insetHeight) / 2f);

        float maxWidth = Math.max(1f, insetWidth - padding * 2f);
        float maxHeight = Math.max(1f, insetHeight - padding * 2f);

        float cropWidth;
        float cropHeight;

        // Fits the ratio inside the padded area. A 1080x1920 view at density 3 with 0.5625 gives
        // max 972x1812, and 972/0.5625 = 1728 is not above 1812, so the frame is 972x1728.
        if (maxWidth / aspectRatio > maxHeight) {
            cropHeight = maxHeight;
            cropWidth = cropHeight * aspectRatio;
        } else {
            cropWidth = maxWidth;
            cropHeight = cropWidth / aspectRatio;
        }

        // Positioned with MathUtils.centerOffset from the inset extent, the frame extent, 2 and
        // the inset origin.
        float left = MathUtils.centerOffset(insetWidth, cropWidth, 2.0F, l);
        float top = MathUtils.centerOffset(insetHeight, cropHeight, 2.0F, t);

        cropBounds.set(left, top, left + cropWidth, top + cropHeight);
    }

    public final void fitImageToCrop() {
        imageMatrix.reset();
        RectF displayArea = !fixedDisplayArea && !insetBounds.isEmpty() ? insetBounds : cropBounds;

        if (bitmap == null || displayArea.isEmpty()) {
            return;
        }

        float scaleX = displayArea.width() / bitmap.getWidth();
        float scaleY = displayArea.height() / bitmap.getHeight();
        // Fill the crop frame when cropping, otherwise fit the whole image
        if (fixedDisplayArea) {
            // Max fills the frame, min shows the whole image. A 2000x2000 bitmap in 972x1728 gives
            // 0.486 and 0.864, so fixed mode uses 0.864 and the image covers the frame.
            scale = Math.max(scaleX, scaleY);
        } else {
            scale = Math.min(scaleX, scaleY);
        }
        // The zoom cap is 4.5 times the fitted scale, for example 0.864 * 4.5 = 3.888.
        maxScale = scale * 4.5f;

        float translateX = displayArea.centerX() - (bitmap.getWidth() * scale / 2f);
        float translateY = displayArea.centerY() - (bitmap.getHeight() * scale / 2f);

        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(translateX, translateY);
        clampImageToBounds();
    }

    public final void clampImageToBounds() {
        if (bitmap == null) return;
        RectF displayArea = !fixedDisplayArea && !insetBounds.isEmpty() ? insetBounds : cropBounds;
        if (displayArea.isEmpty()) return;

        RectF current = tempRect;
        current.set(imageBounds);
        // Maps the full bitmap through the current matrix to get its on-screen rectangle.
        imageMatrix.mapRect(current);

        float dx;
        float dy;

        // An axis that is smaller than the area, or any axis outside fixed mode, is centered.
        // Otherwise the nearer edge is snapped so no gap shows; for example, an image left at 100
        // with the frame left at 54 gives dx = -46.
        if (!fixedDisplayArea || current.width() <= displayArea.width()) {
            dx = displayArea.centerX() - current.centerX();
        } else if (current.left > displayArea.left) {
            dx = displayArea.left - current.left;
        } else if (current.right < displayArea.right) {
            dx = displayArea.right - current.right;
        } else {
            dx = 0f;
        }

        if (!fixedDisplayArea || current.height() <= displayArea.height()) {
            dy = displayArea.centerY() - current.centerY();
        } else if (current.top > displayArea.top) {
            dy = displayArea.top - current.top;
        } else if (current.bottom < displayArea.bottom) {
            dy = displayArea.bottom - current.bottom;
        } else {
            dy = 0f;
        }
        if (dx != 0f || dy != 0f) {
            imageMatrix.postTranslate(dx, dy);
        }
    }

    /**
     * The unchanged check avoids recomputing the frame and refitting, which would reset the user's
     * pan and zoom.
     */
    public final void setInsets(int bottom) {
        int newLeft = Math.max(0, 0);
        int newTop = Math.max(0, 0);
        int newRight = Math.max(0, 0);
        int newBottom = Math.max(0, bottom);

        if (insetLeft == newLeft && insetTop == newTop && insetRight == newRight && insetBottom == newBottom) {
            return;
        }

        insetLeft = newLeft;
        insetTop = newTop;
        insetRight = newRight;
        insetBottom = newBottom;
        updateCropBounds();
        fitImageToCrop();
        invalidate();
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        scroller.forceFinished(true);

        removeCallbacks(flingRunnable);

        // The RenderNode class exists only on API 31 and up, hence the version check before the
        // cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppUtils2.isNonNull(renderNode)) {
            ((RenderNode) renderNode).discardDisplayList();
        }

        // Clearing the node and lastBlurRadius makes the next attach build a fresh node with its
        // effect.
        renderNode = null;
        lastBlurRadius = -1f;

        super.onDetachedFromWindow();
    }
}
