/*
 * Animates a reveal of child 1 of this frame layout. In state "A" or "A_EXIT" the child is faded
 * and scaled about the centre. In any other state except "none" it is built from a snapshot bitmap
 * with soft holes, a tinted ring and the live child masked to 14 growing soft circles. setSnapshot
 * sets bitmap and state and resets progress. Each updateState then moves the circles, picks the
 * "F" colour filter, pulses a ZoomableView child 0 and invalidates so drawChild repaints.
 * releaseResources unhooks frame, draw and posted callbacks, and detaching runs it after the
 * controller's finishReload.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class BlurOverlayLayout extends AnimatedFrameView {
    public Bitmap blurBitmap;
    public BloomTransitionController controller;
    /**
     * Indexed by round(100 × progress); setSnapshot builds the array the first time state "F"
     * arrives and reuses it afterwards.
     */
    public ColorMatrixColorFilter[] filters;
    public volatile boolean attached;
    /**
     * "none" draws child 1 normally, "A" fades it in, "A_EXIT" fades it out, and any other value
     * takes the circle composite in drawChild.
     */
    public String state = "none";
    public float progress;
    /**
     * Read as three float[14] arrays: primary is each circle's centre x, secondary its centre y,
     * tertiary its radius in pixels; updateState rewrites all three.
     */
    public final StateHolder circles = new StateHolder(1);
    public final Paint bitmapPaint = new Paint(3);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dstInPaint = new Paint();
    public final Paint addPaint = new Paint();
    public final Paint tintPaint = new Paint();
    public final Paint colorPaint = new Paint();
    public final Paint clearPaint = new Paint();
    public long startTime;
    public TaskRunnable13 pendingCheck;
    /** Set once a draw pass was seen for the waiting renderer; frameCount counts those passes. */
    public boolean frameRequested;
    public int frameCount;
    public Runnable pendingRunnable;
    public volatile OverlayRenderer renderer;
    public ViewTreeObserver treeObserver;
    public final FrameCallbackDispatcher frameCallback = new FrameCallbackDispatcher(2, this);
    public final OnDrawDispatcher drawListener = new OnDrawDispatcher(this, 1);
    public long duration;

    public BlurOverlayLayout(BaseActivity context) {
        super(context);
        setClipChildren(false);
        // Unit-radius gradient shared by circlePaint and maskPaint: opaque white to radius 0.7,
        // transparent at 1.0. drawCircles scales the canvas so each circle gets the same soft rim.
        RadialGradient shader = new RadialGradient(0.0f, 0.0f, 1.0f, new int[]{-1, -1, 0}, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        circlePaint.setShader(shader);
        maskPaint.setShader(shader);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        addPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        tintPaint.setColor(Color.argb(158, 255, 240, 214));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateTree(group.getChildAt(i));
            }
        }
    }

    /**
     * Fields are nulled only after removal, so removeCallbacks and removeOnDrawListener still get
     * the registered objects. The draw listener is removed only while the observer is alive, since
     * a dead ViewTreeObserver throws on removal. A repeat call finds the fields null and only
     * reissues removeFrameCallback.
     */
    public final void releaseResources() {
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnDrawListener(drawListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pendingRunnable != null && isHardwareAccelerated()) {
                RenderNodeFactory.cancelPendingCallback(treeObserver, pendingRunnable);
            }
        }
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }
        if (pendingCheck != null) {
            removeCallbacks(pendingCheck);
        }
        renderer = null;
        pendingRunnable = null;
        pendingCheck = null;
        treeObserver = null;
        attached = false;
    }

    /**
     * Returns a new ARGB_8888 bitmap of child 1 at its current size, owned by the caller. Returns
     * null after logging when the child is missing or has zero width or height. A drawing failure
     * recycles the bitmap before rethrowing.
     */
    public final Bitmap snapshot() {
        View contentView = getChildAt(1);
        if (contentView == null || contentView.getWidth() <= 0 || contentView.getHeight() <= 0) {
            Logger3.log("snapshot_size");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            contentView.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | RuntimeException th) {
            bitmap.recycle();
            throw th;
        }
    }

    /**
     * Draws a unit circle under translate and scale, so the paint's gradient stretches to each
     * radius; circles with radius ≤ 0 are skipped. sizeMultiplier widens every circle, e.g. 1.12
     * turns a 100 px radius into 112 px.
     */
    public final void drawCircles(Canvas canvas, Paint paint, float sizeMultiplier) {
        for (int i = 0; i < 14; i++) {
            float size = ((float[]) circles.tertiary)[i] * sizeMultiplier;
            if (!(size <= 0.0f)) {
                int save = canvas.save();
                canvas.translate(((float[]) circles.primary)[i], ((float[]) circles.secondary)[i]);
                canvas.scale(size, size);
                canvas.drawCircle(0.0f, 0.0f, 1.0f, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Does nothing below API 31. Enabling stores true for this view in blockedViews. Disabling
     * stores false only if the view is already listed, then removes it once every wrapper has run
     * updateVisibility. The loop walks a copy of the instances keys, so changes updateVisibility
     * makes to that map do not disturb it.
     */
    public final void setLayerEnabled(boolean toEnable) {
        WeakHashMap blockedViews = BlurDrawableWrapper.blockedViews;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!toEnable) {
                if (!blockedViews.containsKey(this)) {
                    return;
                }
            }
            blockedViews.put(this, toEnable);
            Iterator it = new ArrayList(BlurDrawableWrapper.instances.keySet()).iterator();
            while (it.hasNext()) {
                ((BlurDrawableWrapper) it.next()).updateVisibility();
            }
            if (!toEnable) {
                blockedViews.remove(this);
            }
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float scale;
        if (child != getChildAt(1) || "none".equals(state)) {
            return super.drawChild(canvas, child, drawingTime);
        }
        if (!"A_EXIT".equals(state)) {
            if ("A".equals(state)) {
                // Only "A" reaches this branch, so isExit is false here: alpha is progress and the
                // scale comes from MathUtils.interpolate.
                boolean isExit = "A_EXIT".equals(state);
                float alpha = progress;
                if (isExit) {
                    alpha = 1.0f - alpha;
                }
                if (isExit) {
                    scale = 1.0f - (progress * 0.04f);
                } else {
                    scale = MathUtils.interpolate(1.0f, progress, 0.04f, 1.0f);
                }
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, getWidth(), getHeight(), Math.round(alpha * 255.0f));
                canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
                boolean result = super.drawChild(canvas, child, drawingTime);
                canvas.restoreToCount(layer);
                return result;
            }
            int averageBlurLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null);
            // Snapshot layer: the bitmap is drawn at the child's offset, then maskPaint's DST_OUT
            // circles cut soft holes where the live child will show.
            int layer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null);
            Bitmap bitmap = blurBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, (float) child.getLeft(), (float) child.getTop(), bitmapPaint);
            }
            Paint paint = maskPaint;
            drawCircles(canvas, paint, 1.0f);
            canvas.restoreToCount(layer);
            int tintLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), tintPaint);
            // On restore this layer erases tint in proportion to its own alpha: it is opaque
            // white, minus the 1.12× circles, plus the 1.0× circles added back. Tint is thus
            // removed in each circle's core and outside its 1.12× rim, and partly kept between
            // them. At radius 1.0 the layer alpha is about 0.64, so about a third of the tint
            // survives there.
            int clearLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), clearPaint);
            canvas.drawColor(-1);
            drawCircles(canvas, paint, 1.12f);
            int addLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), addPaint);
            Paint paint3 = circlePaint;
            drawCircles(canvas, paint3, 1.0f);
            canvas.restoreToCount(addLayer);
            canvas.restoreToCount(clearLayer);
            canvas.restoreToCount(tintLayer);
            // The live child is composited with ADD and, once set, the "F" colour filter. The
            // DST_IN layer then cuts it to the circles, so it brightens onto the snapshot and tint
            // only inside them.
            int colorLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), colorPaint);
            boolean result = super.drawChild(canvas, child, drawingTime);
            int dstLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), dstInPaint);
            drawCircles(canvas, paint3, 1.0f);
            canvas.restoreToCount(dstLayer);
            canvas.restoreToCount(colorLayer);
            canvas.restoreToCount(averageBlurLayer);
            return result;
        }
        // Only "A_EXIT" gets here, so alpha is 1 − progress: at progress 0.25 the layer alpha is
        // round(191.25) = 191 and the scale is 0.99 about the centre.
        float alpha = "A_EXIT".equals(state) ? 1.0f - progress : progress;
        scale = 1.0f - (progress * 0.04f);
        int count = canvas.saveLayerAlpha(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), Math.round(alpha * 255.0f));
        canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return result;
    }

    public final void updateState(String animationType, float progress) {
        this.progress = progress;
        state = animationType;
        int width = getWidth();
        int height = getHeight();
        float eased = StateHolder.clamp(progress);
        // Scale of a 300×640 reference that covers the view: a 1080×1920 view gives max(3.6, 3.0)
        // = 3.6.
        float maxScale = Math.max(((float) width) / 300.0f, ((float) height) / 640.0f);
        for (int i = 0; i < 14; i++) {
            float[] circle = StateHolder.wobbleTable[i];
            ((float[]) circles.primary)[i] = (circle[0] / 300.0f + 0.5f) * ((float) width);
            ((float[]) circles.secondary)[i] = ((circle[1] / 640.0f) + 0.62f) * ((float) height);
            // Column 2 of the row is the eased progress at which this circle starts growing. With
            // start 0.2 and eased 0.6, local is (0.6 − 0.2) / 0.8 = 0.5, so remaining is 0.5 and
            // the radius is 1 − 0.125 = 0.875 of 620 × maxScale × column 3.
            float local = StateHolder.clamp((eased - circle[2]) / (1.0f - circle[2]));
            // cubic ease-out of the circle's own progress
            float remaining = 1.0f - local;
            ((float[]) circles.tertiary)[i] = (1.0f - remaining * remaining * remaining) * 620.0f * maxScale * circle[3];
        }
        if ("F".equals(animationType)) {
            // The index is round(100 × progress) held to 0..100, so progress 0.374 picks filter
            // 37; filters must already have been built by setSnapshot with "F".
            ColorMatrixColorFilter filter = filters[Math.min(100, Math.max(0, Math.round(100.0f * progress)))];
            colorPaint.setColorFilter(filter);
        }
        View child = getChildAt(0);
        if (child instanceof ZoomableView) {
            ZoomableView zoomView = (ZoomableView) child;
            if (zoomView.zoomEnabled) {
                // Zoom pulse 1 + 0.035 × sin(π × clamped progress): 1.035 at 0.5 and 1.0 at 0 and
                // 1.
                zoomView.setZoomScale((float) Math.sin(StateHolder.clamp(progress) * 3.141592653589793) * 0.035f + 1.0f);
            }
        }
        invalidate();
    }

    public final void setSnapshot(Bitmap bitmap, String animationType) {
        blurBitmap = bitmap;
        state = animationType;
        progress = 0.0f;
        if ("F".equals(animationType) && filters == null) {
            ColorMatrixColorFilter[] filters = new ColorMatrixColorFilter[101];
            ColorMatrix matrix = new ColorMatrix();
            ColorMatrix concat = new ColorMatrix();
            float[] matrixValues = new float[20];
            // Filter i uses v = i / 100: RGB is scaled by 1 + 0.22 × (1 − v) and saturation set to
            // 1 + 0.2 × (1 − v), e.g. 1.22 and 1.2 at i = 0, 1.11 and 1.1 at i = 50. Only the
            // diagonal of matrixValues is ever written, so its other entries stay 0.
            for (int i = 0; i < 100; i++) {
                float value = i / 100.0f;
                float brightness = 1.0f + ((1.0f - StateHolder.clamp(value)) * 0.22f);
                matrix.setSaturation(1.0f + (0.2f * (1.0f - StateHolder.clamp(value))));
                matrixValues[0] = brightness;
                matrixValues[6] = brightness;
                matrixValues[12] = brightness;
                matrixValues[18] = 1.0f;
                concat.set(matrixValues);
                concat.postConcat(matrix);
                filters[i] = new ColorMatrixColorFilter(concat);
            }
            this.filters = filters;
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (controller != null) {
            controller.finishReload();
        }
        releaseResources();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // finishReload runs only on a real resize: both old dimensions must be positive and at
        // least one must change, so the first layout from 0×0 never triggers it.
        if (controller != null) {
            if (oldw > 0) {
                if (oldh > 0) {
                    if (w != oldw || h != oldh) {
                        controller.finishReload();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    public void setController(BloomTransitionController controller) {
        this.controller = controller;
    }
}
