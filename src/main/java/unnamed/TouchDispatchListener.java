/*
 * Handles touches in one of three ways chosen by mode: it consumes them, stops ancestors from
 * intercepting them, or moves the view's drawable hotspot.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchDispatchListener implements View.OnTouchListener {

    public final int mode;

    public TouchDispatchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean disallowIntercept;
        switch (mode) {
            case 0:
                // Mode 0 consumes every touch, so the view's own touch handling never sees it.
                return true;
            case 1:
            case 2:
                // Ancestors may not intercept until the gesture ends (ACTION_UP or ACTION_CANCEL)
                for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        disallowIntercept = false;
                    } else {
                        disallowIntercept = true;
                    }
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
                // Returning false lets the view still process the touch itself.
                return false;
            default:
                // Any other mode moves the drawable hotspot to the touch point without consuming
                // the event.
                view.drawableHotspotChanged(event.getX(), event.getY());
                return false;
        }
    }
}
