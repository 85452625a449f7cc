/*
 * Drives a CalendarWidget's redraws from Choreographer frames. On each frame it sets the widget's
 * frameTime to the milliseconds elapsed within the current renderer interval, invalidates the
 * widget and reposts itself. The loop stops when isRunning is false or the widget is gone,
 * detached, lacks a renderer or is not visible. Holding the widget only through a weak reference
 * lets it be collected while the loop is still posted.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.lang.ref.WeakReference;

public final class InvalidateFrameCallback implements Choreographer.FrameCallback {
    public final ClockSupplier clock;
    public final WeakReference viewRef;
    public long lastFrameTime;
    public boolean isRunning;

    public InvalidateFrameCallback(CalendarWidget view) {
        this.clock = new ClockSupplier(0);
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        CalendarWidget view = (CalendarWidget) viewRef.get();
        if (!isRunning || view == null || view.renderer == null
                || !view.attached || !view.isAttachedToWindow() || !view.visible) {
            // Returning without reposting ends the frame loop.
            isRunning = false;
            return;
        }

        PageView renderer = view.renderer;
        long interval = Math.max(1L, renderer == null ? 1L : renderer.frameIntervalMillis());
        long frameTimeMillis = SystemClock.uptimeMillis();
        long elapsed = frameTimeMillis - this.lastFrameTime;

        // Skip whole intervals so the frame time stays within one interval
        if (elapsed >= interval) {
            // Advances lastFrameTime by whole intervals. For example, interval 16 and elapsed 40
            // skip 32, which leaves elapsed at 8.
            long skippedFrames = (elapsed / interval) * interval;
            this.lastFrameTime += skippedFrames;
            elapsed -= skippedFrames;
        }

        view.frameTime = Math.max(0L, elapsed);
        view.invalidate();
        Choreographer.getInstance().postFrameCallback(this);
    }
}
