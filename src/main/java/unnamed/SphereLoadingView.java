/*
 * Draws an animated loading indicator: a set of points spread over a unit sphere is rotated about
 * the vertical axis, projected with perspective, sorted with DEPTH_ORDER and drawn as
 * rounded-square bitmaps, with a row of five fixed dots along the bottom. initPoints builds both
 * point lists and their bitmaps once. Each onDraw recomputes positions from the time elapsed since
 * startTimeMillis and ends by calling scheduleFrame(false), which requests the next frame or posts
 * frameTicker after durationMillis. updateAnimation, called from attach and visibility callbacks,
 * sets animating only while the view is enabled, its window is visible and it is shown, and
 * removes the pending ticker otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SphereLoadingView extends View {
    /**
     * Used to sort spherePoints each frame, so the draw order of the sphere dots follows this
     * comparator.
     */
    public static final DepthComparator DEPTH_ORDER = new DepthComparator(17);
    public final RectF bounds = new RectF();
    public boolean enabled = true;
    public final Runnable frameTicker;
    /**
     * The five dots drawn in a row at the bottom; their x, y and z are never set.
     */
    public final ArrayList idlePoints = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Points on the unit sphere; their screen position, scale and alpha are overwritten in every
     * onDraw.
     */
    public final ArrayList spherePoints = new ArrayList<>();
    public final RectF tmpBounds = new RectF();
    public boolean animating;
    // Whether a frame tick is pending; LoadRunnable 2 clears it when the view stops drawing.
    public boolean scheduled;
    /**
     * Delay between frames; 0 or less makes scheduleFrame request a redraw on every animation
     * frame.
     */
    public long durationMillis;
    /**
     * Time base for the rotation phase; reset when animation starts.
     */
    public long startTimeMillis;
    public int pointCount;
    public float radius;
    public float dotSize;

    public SphereLoadingView(Context context) {
        super(context);
        this.durationMillis = 0L;
        this.pointCount = 40;
        this.frameTicker = new SwitchRunnable2(2, this);
        initPoints();
    }

    public SphereLoadingView(Context context, int points, long interval) {
        super(context);
        this.durationMillis = 0L;
        this.pointCount = 40;
        this.frameTicker = new SwitchRunnable2(2, this);
        // Clamped so there is at least one sphere point and a negative interval becomes 0, meaning
        // redraw every frame.
        this.pointCount = Math.max(1, points);
        this.durationMillis = Math.max(0L, interval);
        initPoints();
    }

    public final void initPoints() {
        setBackgroundColor(getContext().getColor(R.color.mock_device_background));
        this.startTimeMillis = System.currentTimeMillis();
        this.spherePoints.clear();
        // Spread the points evenly over a unit sphere (golden-angle spiral).
        for (int index = 0; index < this.pointCount; index++) {
            // z = cos(yaw) runs in equal steps between 1 and -1; with 40 points index 0 gives z =
            // 0.975 and index 39 gives -0.975. The azimuth advances by 2π times the golden ratio
            // per point, and x² + y² + z² = 1 keeps every point on the unit sphere.
            double yaw = Math.acos(1.0d - ((index + 0.5d) * 2.0d/ this.pointCount));
            double pitch = (1.0d + Math.sqrt(5.0d)) * 3.141592653589793d * index;
            float x = (float) (Math.cos(pitch) * Math.sin(yaw));
            float y = (float) (Math.sin(pitch) * Math.sin(yaw));
            float z = (float) Math.cos(yaw);
            SphereDot dot = new SphereDot();
            dot.x = x;
            dot.y = y;
            dot.z = z;
            dot.bitmap = createDotBitmap();
            this.spherePoints.add(dot);
        }
        this.idlePoints.clear();
        for (int index = 0; index < 5; index++) {
            SphereDot dot = new SphereDot();
            dot.bitmap = createDotBitmap();
            this.idlePoints.add(dot);
        }
        setClipToOutline(true);
        setOutlineProvider(new CircleOutlineProvider(this, 2));
    }

    public final Bitmap createDotBitmap() {
        // Each dot gets its own 200×200 ARGB bitmap of 160,000 bytes, so the default 40 sphere
        // points plus 5 idle dots take about 7.2 MB. The corner radius is 16 dp in bitmap pixels
        // and is scaled with the bitmap when drawn.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float density = getResources().getDisplayMetrics().density;
        float radius = 16.0f * density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.mock_icon_color));
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, 200.0f, 200.0f), radius, radius, paint);
        return bitmap;
    }

    public final void scheduleFrame(boolean immediate) {
        Runnable ticker = this.frameTicker;
        // Removing the ticker first keeps at most one tick pending.
        removeCallbacks(ticker);
        if (!this.animating) {
            return;
        }
        if (immediate || this.durationMillis <= 0) {
            postInvalidateOnAnimation();
        } else {
            postOnAnimationDelayed(ticker, this.durationMillis);
        }
    }

    public final void updateAnimation() {
        // startTimeMillis is reset only when animation turns on, so repeated visibility callbacks
        // while running do not make the rotation jump.
        if (this.enabled && getWindowVisibility() == View.VISIBLE && isShown()) {
            if (!this.animating) {
                this.animating = true;
                this.startTimeMillis = System.currentTimeMillis();
            }
            scheduleFrame(true);
            return;
        }
        this.animating = false;
        removeCallbacks(this.frameTicker);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the frame loop so no tick runs on a detached view.
        this.animating = false;
        removeCallbacks(this.frameTicker);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        // Sphere radius is 40% of the smaller side and dot size 35% of that; a 200×300 view gives
        // radius 80 and dot size 28.
        this.radius = Math.min(width, height) * 0.4f;
        this.dotSize = (this.radius * 0.35f);
        int centerX = width / 2;
        int centerY = height / 2;
        // One full turn every 10,000 ms; 2,500 ms elapsed gives a phase of π/2.
        float phase = ((System.currentTimeMillis() - this.startTimeMillis) % 10000) / 10000.0f * 2.0f * 3.1415927f;
        // Rotate around the vertical axis and apply a simple perspective projection.
        Iterator iterator = this.spherePoints.iterator();
        while (iterator.hasNext()) {
            SphereDot dot = (SphereDot) iterator.next();
            float x1 = dot.x * (float) Math.cos(phase) + dot.z * (float) Math.sin(phase);
            float y1 = dot.y;
            float z = (dot.z * (float) Math.cos(phase) - dot.x * (float) Math.sin(phase));
            // With z in [-1, 1] the factor runs from 0.8 for the far side to about 1.33 for the
            // near side, scaling both position and dot size.
            float factor = 4.0f / (4.0f - z);
            dot.screenX = (centerX + x1 * factor * this.radius);
            dot.screenY = (centerY + y1 * factor * this.radius);
            dot.scale = factor;
            // Nearer points are more opaque: z = 1 gives 1, z = 0 gives 0.5 and z = -1 gives 0.
            dot.alpha = Math.max(0.0f, Math.min(1.0f, (z + 1.0f) / 2.0f));
        }
        Collections.sort(this.spherePoints, DEPTH_ORDER);
        iterator = this.spherePoints.iterator();
        while (iterator.hasNext()) {
            SphereDot dot = (SphereDot) iterator.next();
            this.paint.setAlpha((int) (dot.alpha * 255.0f));
            float half = dot.scale * this.dotSize / 2.0f;
            float cx = dot.screenX;
            float cy = dot.screenY;
            this.bounds.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawBitmap(dot.bitmap, null, this.bounds, this.paint);
        }
        // Five dots at 1 to 5 times width/6 leave equal gaps at both ends; a width of 300 puts
        // them at x = 50, 100, 150, 200 and 250.
        float spacing = width / 6.0f;
        float dotHalf = (this.dotSize * 0.9f);
        // Each idle dot is a square of side 0.9 × dotSize, and its bottom edge sits 0.6 of that
        // side above the view's bottom.
        float cy = height - 1.1f * dotHalf;
        // Resets the alpha left over from the last sphere point so the idle dots are drawn opaque.
        this.paint.setAlpha(255);
        for (int i = 0; i < this.idlePoints.size(); i++) {
            SphereDot dot = (SphereDot) this.idlePoints.get(i);
            float cx = (i + 1) * spacing;
            float half = dotHalf / 2.0f;
            this.tmpBounds.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawBitmap(dot.bitmap, null, this.tmpBounds, this.paint);
        }
        // Keeps the frame loop going while animating; scheduleFrame returns without posting once
        // animating is false.
        scheduleFrame(false);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-checks whether to run or stop whenever this view or an ancestor changes visibility.
        updateAnimation();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnimation();
    }
}
