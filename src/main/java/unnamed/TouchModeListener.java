/*
 * Touch listener whose behaviour depends on mode. Modes 0 and 1 consume every event, and modes 2
 * and 3 stop all ancestors from intercepting until the gesture ends. Any other mode moves the
 * view's drawable hotspot to the touch point.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchModeListener implements View.OnTouchListener {
    public final int mode;

    public TouchModeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                ViewParent parent = v.getParent();
                while (parent != null) {
                    // Passes true while the gesture continues and false on ACTION_UP or
                    // ACTION_CANCEL, so ancestors may intercept again afterwards; returning false
                    // still lets the view handle the event.
                    parent.requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
                    parent = parent.getParent();
                }
                return false;
            case 3:
                ViewParent parent2 = v.getParent();
                while (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
                    parent2 = parent2.getParent();
                }
                return false;
            default:
                // Returns false so that after the hotspot moves, the event goes on to the view's
                // normal handling.
                v.drawableHotspotChanged(event.getX(), event.getY());
                return false;
        }
    }
}
