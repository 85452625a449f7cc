/*
 * Square crop editor view. It draws a bitmap through a transform matrix, dims everything outside a
 * centred square frame and lets one finger drag the image, while every touch also goes to a
 * ScaleGestureDetector. Sizing fixes the crop square, fitImageToView scales the image to cover
 * that square, and after each move constrainImage shifts the image so it still covers the frame or
 * stays centred in it. Touch handling tracks one active pointer and its last position, passes
 * tracking to another finger when the tracked one lifts, and stops ancestors from intercepting
 * while fingers are down.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.lanravik.launcher.R;

public final class ZoomableImageView extends View {
    public Bitmap sourceBitmap;
    /**
     * Flags 7 combine ANTI_ALIAS (1), FILTER_BITMAP (2) and DITHER (4), so the scaled bitmap is
     * drawn filtered.
     */
    public final Paint bitmapPaint = new Paint(7);
    public final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix imageMatrix = new Matrix();
    /**
     * cropRect is in view pixels, bitmapRect is in bitmap pixels, and mappedRect is scratch space
     * that holds bitmapRect after it is mapped through imageMatrix.
     */
    public final RectF cropRect = new RectF();
    public final RectF bitmapRect = new RectF();
    public final RectF mappedRect = new RectF();
    public float scale = 1f;
    public float maxScale = 1f;
    /**
     * fitImageToView sets fitScale to the cover scale and maxScale to four times that value.
     */
    public float fitScale = 1f;
    public final ScaleGestureDetector scaleDetector;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public boolean isDragging;

    public ZoomableImageView(BaseActivity activity) {
        super(activity, null, 0);

        // Alpha 0x90 is 144 of 255, about 56 percent opaque black.
        dimPaint.setColor(0x90000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(AppUtils5.dipToPx(2));
        framePaint.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.panel_title_color));

        scaleDetector = new ScaleGestureDetector(activity, new ScaleListener(this, 0));
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        if (bitmap != null) {
            bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            bitmapRect.setEmpty();
        }
        post(new RunnableTask3(19, this));
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int margin = AppUtils5.dipToPx(12);
        float cropSize = ServiceLocator2.remainingSpace(margin, 2f, Math.min(w, h), 0f);
        // The square is centred by splitting the spare width and height evenly. For example, a
        // 1080x1920 view with cropSize 1000 gives left 40 and top 460.
        float left = (w - cropSize) / 2f;
        float top = (h - cropSize) / 2f;
        cropRect.set(left, top, left + cropSize, top + cropSize);
        // The image is refitted because the cover scale depends on the new crop square.
        fitImageToView();
    }

    public final void fitImageToView() {
        // Fitting needs both a bitmap and a non-empty square; until onSizeChanged has run,
        // cropRect is empty and nothing happens.
        if (sourceBitmap == null || cropRect.isEmpty()) {
            return;
        }

        imageMatrix.reset();
        float scaleXToFill = cropRect.width() / bitmapRect.width();
        float scaleYToFill = cropRect.height() / bitmapRect.height();
        // The larger ratio makes the image cover the square on both axes and overflow on the
        // other. For example, a 2000x1000 bitmap and a 1000-pixel square give ratios 0.5 and 1.0,
        // so the scale is 1.0.
        scale = Math.max(scaleXToFill, scaleYToFill);
        fitScale = scale;
        maxScale = fitScale * 4f;

        imageMatrix.postScale(scale, scale);
        float scaledWidth = bitmapRect.width() * scale;
        float scaledHeight = bitmapRect.height() * scale;
        // The translation is applied after the scale, so dx and dy are in view pixels. Continuing
        // the example with the crop centre at (540, 960): dx is -460 and dy is 460, so the image
        // spans x -460 to 1540 around a square from 40 to 1040.
        float dx = cropRect.centerX() - (scaledWidth / 2f);
        float dy = cropRect.centerY() - (scaledHeight / 2f);
        imageMatrix.postTranslate(dx, dy);

        constrainImage();
        invalidate();
    }

    public final void constrainImage() {
        if (sourceBitmap == null) {
            return;
        }

        mappedRect.set(bitmapRect);
        imageMatrix.mapRect(mappedRect);

        float dx = 0f;
        float dy = 0f;

        // Each axis is handled alone. An image no wider than the square is centred on it. A wider
        // one is shifted only when one of its edges has moved inside the frame, and then by
        // exactly that gap; for example, an image right edge at 1000 against a crop right edge at
        // 1040 gives dx 40.
        if (mappedRect.width() <= cropRect.width()) {
            dx = cropRect.centerX() - mappedRect.centerX();
        } else if (mappedRect.left > cropRect.left) {
            dx = cropRect.left - mappedRect.left;
        } else if (mappedRect.right < cropRect.right) {
            dx = cropRect.right - mappedRect.right;
        }

        if (mappedRect.height() <= cropRect.height()) {
            dy = cropRect.centerY() - mappedRect.centerY();
        } else if (mappedRect.top > cropRect.top) {
            dy = cropRect.top - mappedRect.top;
        } else if (mappedRect.bottom < cropRect.bottom) {
            dy = cropRect.bottom - mappedRect.bottom;
        }

        if (dx != 0f || dy != 0f) {
            imageMatrix.postTranslate(dx, dy);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sourceBitmap == null) {
            return;
        }

        canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);
        // Four bands, above, below, left and right of the square, dim the outside without
        // overlapping, and the frame stroke is drawn last on top.
        canvas.drawRect(0f, 0f, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0f, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no bitmap the touch is not consumed, so it goes to the parent.
        if (sourceBitmap == null) {
            return false;
        }

        // Every event goes to the scale detector first, so it sees the whole stream even when the
        // switch returns early.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                activePointerId = event.getPointerId(0);
                updateActivePointer(event);
                requestDisallowParentIntercept(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                requestDisallowParentIntercept(true);
                updateActivePointer(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                requestDisallowParentIntercept(true);
                // During a pinch or with several fingers down the image is not dragged and only
                // the anchor is refreshed. When a single finger resumes, its first delta therefore
                // starts from where it is and the image does not jump.
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    updateActivePointer(event);
                    return true;
                }
                if (!isDragging || activePointerId == -1) {
                    return true;
                }

                int activeIndex = event.findPointerIndex(activePointerId);
                // The tracked pointer may already be missing from this event, and then the move is
                // ignored.
                if (activeIndex < 0) {
                    return true;
                }

                float x = event.getX(activeIndex);
                float y = event.getY(activeIndex);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                imageMatrix.postTranslate(dx, dy);
                constrainImage();
                invalidate();
                lastTouchX = x;
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int actionIndex = event.getActionIndex();
                if (event.getPointerId(actionIndex) == activePointerId) {
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // pointers, and that pointer's position becomes the new anchor.
                    int nextIndex = actionIndex == 0 ? 1 : 0;
                    if (nextIndex < event.getPointerCount()) {
                        activePointerId = event.getPointerId(nextIndex);
                        lastTouchX = event.getX(nextIndex);
                        lastTouchY = event.getY(nextIndex);
                    } else {
                        activePointerId = -1;
                    }
                } else {
                    updateActivePointer(event);
                }
                // The pointer count still includes the lifting finger, which is why 1 is
                // subtracted.
                isDragging = event.getPointerCount() - 1 > 0;
                if (!isDragging) {
                    requestDisallowParentIntercept(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                activePointerId = -1;
                requestDisallowParentIntercept(false);
                // Both the final lift and a cancel reach performClick.
                super.performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Starts tracking pointer 0 when nothing is tracked, or when the tracked id is missing from
     * the event, then stores the tracked pointer's position as the drag anchor. An event with no
     * pointers leaves the state unchanged.
     */
    public final void updateActivePointer(MotionEvent event) {
        if (activePointerId == -1) {
            if (event.getPointerCount() <= 0) {
                return;
            }

            activePointerId = event.getPointerId(0);
        }

        int activeIndex = event.findPointerIndex(activePointerId);
        if (activeIndex < 0 && event.getPointerCount() > 0) {
            activePointerId = event.getPointerId(0);
            activeIndex = 0;
        }

        if (activeIndex >= 0) {
            lastTouchX = event.getX(activeIndex);
            lastTouchY = event.getY(activeIndex);
        }
    }

    /**
     * Walks every ancestor, not only the direct parent, and stops at the first parent that is not
     * a View.
     */
    public final void requestDisallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            parent = parent instanceof View ? ((View) parent).getParent() : null;
        }
    }
}
