/*
 * Turns a downward drag into fade progress: each move maps the distance from the touch-down point
 * onto a 150dp span. On release, progress above 0.72 calls onDragReleased and sets released, and
 * after that the normal dispatch handles touches. Any lower progress fades the window closed. The
 * released flag is cleared on a close request, on close and on dismiss.
 */
package com.lanravik.adapter.ui.window.impl.base;

import android.view.MotionEvent;

import util.DensityUtils;
import com.lanravik.core.utils.MathUtils;

import host.HostActivity;
import com.lanravik.core.utils.Logger;

public abstract class ParallelWindow extends FadeEffectWindow {
    public float touchStartY;
    public static final int SWIPE_DISTANCE = DensityUtils.dpToPx(150f);
    public boolean released;

    public ParallelWindow(HostActivity v, boolean onRecover) {
        super(v, onRecover);
    }

    @Override
    public void setupView() {
        super.setupView();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (released) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchStartY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Passes true so the subclass knows this progress comes straight from the finger.
                applyProgress(getDragProgress(ev.getY()), true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                float progress = getDragProgress(ev.getY());

                // Example: if 150dp is 450px, a 300px drag gives 0.667, which is not above 0.72,
                // so the window closes.
                if (progress > 0.72f) {
                    onDragReleased();
                    released = true;
                    return true;
                } else {
                    handleCloseRequest();
                    return true;
                }
            }
            default:
                break;
        }

        // Until released, the window consumes every event itself, and children receive none.
        return true;
    }

    public final float getDragProgress(float currentY) {
        // An upward drag gives a negative value, which is clamped to 0. A drag longer than
        // SWIPE_DISTANCE is clamped to 1.
        float progress = (currentY - touchStartY) / SWIPE_DISTANCE;
        Logger.debug("progress: " + progress);
        return MathUtils.clamp(progress, 0f, 1f);
    }

    public abstract void onDragReleased();

    @Override
    public boolean handleCloseRequest() {
        released = false;
        return super.handleCloseRequest();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        released = false;
    }

    @Override
    public void dismissWindow() {
        super.dismissWindow();
        released = false;
    }
}
