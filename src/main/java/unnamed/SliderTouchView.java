/*
 * Touch surface that turns a vertical drag into a progress value from 0 to 1. Down records the
 * start Y and resets maxProgress. Each move maps the distance from the start through
 * SPRING_CONFIG's normalizedDistance, clamps it, and reports it both to onDragProgress and to
 * progressTarget. Up or cancel hands the final clamped value, the config's scale and a cancel flag
 * to settle. When passThrough is set, events go straight to the base class.
 */
package unnamed;

import android.view.MotionEvent;

public final class SliderTouchView extends BaseTouchView {

    public static final FlingParams SPRING_CONFIG = new FlingParams(1, true, false, -1, true, 1, 0.72f, 1);
    public float touchStartY;

    public SliderTouchView(WindowHost dnaLauncher, boolean canFlipCard, int distance) {
        super(dnaLauncher, canFlipCard, distance);
    }

    @Override
    public final int getTypeFlag() {
        return 64;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (passThrough) {
            return super.dispatchTouchEvent(event);
        }
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Every gesture starts here, so maxProgress only reflects the current drag.
            touchStartY = event.getY();
            maxProgress = 0.0f;
            return true;
        }
        FlingParams springConfig = SPRING_CONFIG;
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            float springY = event.getY();
            
            // Measures from the recorded start, so a finger back at touchStartY maps to the same
            // value as at the start.
            float currentSpringY = springConfig.normalizedDistance(0.0f, touchStartY, 0.0f, springY);
            float positionT = MathUtils.clamp(currentSpringY, 0.0f, 1.0f);
            // Keeps the furthest progress reached during the drag, even after the finger moves
            // back.
            maxProgress = Math.max(maxProgress, positionT);
            onDragProgress(positionT);
            progressTarget.setProgress(positionT, true);
            return true;
        } else if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        
        float springY = event.getY();
        float cancelSpringY = springConfig.normalizedDistance(0.0f, touchStartY, 0.0f, springY);
        
        // A cancel settles through the same path as an up, with true as the last argument.
        settle(MathUtils.clamp(cancelSpringY, 0.0f, 1.0f),
                springConfig.scale,
                actionMasked == MotionEvent.ACTION_CANCEL);
        return true;
    }
}
