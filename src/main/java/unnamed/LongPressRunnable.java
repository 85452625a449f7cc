/*
 * Runs one of two touch actions on an ActionProviderHelper's view, chosen by the action code. Code
 * 0 stops the parent from intercepting touches, and any other code runs the long-press path that
 * may hand the gesture to forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
    public final int action;
    public final ActionProviderHelper handler;

    public LongPressRunnable(ActionProviderHelper actionProviderHelper, int i) {
        this.action = i;
        this.handler = actionProviderHelper;
    }

    @Override
    public final void run() {
        int i = this.action;
        ActionProviderHelper actionProviderHelper = this.handler;
        switch (i) {
            case 0:
                ViewParent parent = actionProviderHelper.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                actionProviderHelper.prepareLongPress();
                View view2 = actionProviderHelper.view;
                // Forwarding starts only when the view is enabled, is not long-clickable itself,
                // and onForwardingStarted returns true; otherwise prepareLongPress is the only
                // effect.
                if (view2.isEnabled() && !view2.isLongClickable() && actionProviderHelper.onForwardingStarted()) {
                    view2.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL; sending it at the current uptime makes the view
                    // drop its own press state once the gesture is taken over.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view2.onTouchEvent(obtain);
                    obtain.recycle();
                    actionProviderHelper.longPressed = true;
                    return;
                }
                return;
        }
    }
}
