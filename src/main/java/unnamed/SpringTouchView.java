/*
 * Turns a vertical drag on the view into a progress value from 0 to 1, measured by SPRING_CONFIG
 * from the touch-down point. Moves report progress to the subclass hook and the controller, and
 * release or cancel finishes the drag.
 */
package unnamed;

import android.view.MotionEvent;

public final class SpringTouchView extends BaseTouchView {
    public static final FlingParams SPRING_CONFIG = new FlingParams(1, false, true, 1, true, -1, 0.72f, -1);
    public float touchDownX;
    public float touchDownY;

    public SpringTouchView(WindowHost windowHost, boolean z, int i) {
        super(windowHost, z, i);
    }

    @Override
    public final int getTypeFlags() {
        return 256;
    }

    @Override // android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // With passThroughTouches set, normal View dispatch applies; otherwise every event is
        // consumed.
        if (passThroughTouches) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Masking with 255 drops the pointer index bits; 0 is down, 1 up, 2 move and 3 cancel.
        int action = motionEvent.getAction() & 255;
        if (action == 0) {
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
            // Resets the peak progress for the new gesture.
            this.maxProgress = 0.0f;
            return true;
        }
        if (action == 1 || action == 3) {
            float y = motionEvent.getY();
            FlingParams springConfig = SPRING_CONFIG;
            // The current x is replaced by touchDownX so only vertical movement counts; the last
            // argument tells finishDrag whether the gesture was cancelled.
            finishDrag(MathUtils.clamp(springConfig.normalizedDistance(this.touchDownX, this.touchDownY, this.touchDownX, y), 0.0f, 1.0f), springConfig.scale, action == 3);
            return true;
        }
        if (action != 2) {
            return true;
        }
        float y2 = motionEvent.getY();
        FlingParams springConfig2 = SPRING_CONFIG;
        float progress = MathUtils.clamp(springConfig2.normalizedDistance(this.touchDownX, this.touchDownY, this.touchDownX, y2), 0.0f, 1.0f);
        // Keeps the furthest progress reached in this gesture.
        this.maxProgress = Math.max(this.maxProgress, progress);
        onDragProgress(progress);
        controller.dispatchProgress(progress, true);
        return true;
    }
}
