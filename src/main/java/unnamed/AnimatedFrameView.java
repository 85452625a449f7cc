package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The view that gates a reload transition (the bloom controller's overlay). While the gate is up,
 * onFrameReady waits for the first frame drawn after the gate went up: from API 29 on a hardware
 * accelerated view, the frame-commit callback reports it; otherwise the frame callback does once a
 * draw pass has been seen. The callback runs once, after resetCallbacks.
 */
public abstract class AnimatedFrameView extends FrameLayout {
    public BloomCallback onFrameReady;
    public boolean frameDrawn;
    public ViewTreeObserver observer;
    public TaskRunnable13 commitCallback;
    public Object frameCommitRunnable;

    /** Notes that a draw pass happened while a ready callback is waiting. */
    public final ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
        @Override
        public void onDraw() {
            if (onFrameReady != null) {
                frameDrawn = true;
            }
        }
    };

    /**
     * Runs the ready callback on the first frame after a draw pass, unless a frame-commit callback
     * is registered (then the commit decides). Reposts itself until then.
     */
    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            BloomCallback ready = onFrameReady;
            if (ready == null) {
                return;
            }
            if (frameDrawn && commitCallback == null) {
                resetCallbacks();
                ready.run();
                return;
            }
            Choreographer.getInstance().postFrameCallback(this);
            invalidate();
        }
    };

    public AnimatedFrameView(Context context) {
        super(context);
    }

    /** Blocks or releases the layer under the gate (the overlay's own layer switch). */
    public abstract void setLayerEnabled(boolean enabled);

    /** Drops the waiting ready callback and every listener registered for it. */
    public final void resetCallbacks() {
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        ViewTreeObserver treeObserver = observer;
        // A dead observer throws when used, so listeners are removed only from a live one.
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnDrawListener(drawListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && frameCommitRunnable != null) {
                treeObserver.unregisterFrameCommitCallback((Runnable) frameCommitRunnable);
            }
        }
        if (commitCallback != null) {
            removeCallbacks(commitCallback);
        }
        onFrameReady = null;
        commitCallback = null;
        frameCommitRunnable = null;
        observer = null;
        frameDrawn = false;
    }

    /** Invalidates the view and all its descendants, so the next frame redraws them all. */
    public static void invalidateFrame(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateFrame(group.getChildAt(i));
            }
        }
    }
}
