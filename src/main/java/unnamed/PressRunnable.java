/*
 * A timed step of a ForwardingTouchListener's press. Kind 0 only stops the view's parent from
 * intercepting touches. Any other kind clears the holder's callbacks and takes over the gesture,
 * but only for an enabled view that is not long-clickable and whose forwarding starts.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PressRunnable implements Runnable{
    public final ForwardingTouchListener holder;

    public final int kind;

    public PressRunnable(ForwardingTouchListener holder,int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ViewParent parent = holder.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return;
            }
            default: {
                holder.removeCallbacks();

                View view = holder.view;
                if (view.isEnabled() && !view.isLongClickable() && holder.startForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    long now = SystemClock.uptimeMillis();
                    // The cancel event makes the view drop its own press before forwarding is
                    // marked active.
                    MotionEvent cancel = MotionEvent.obtain(
                        now, now,
                        MotionEvent.ACTION_CANCEL,
                        0.0f, 0.0f, 0
                    );
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                    holder.forwarding = true;
                }
            }
        }
    }
}
