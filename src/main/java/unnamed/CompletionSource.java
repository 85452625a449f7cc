package unnamed;

import android.view.MotionEvent;

/**
 * Kind 14: the receiver of LauncherTouchController's held-back second-pointer stream
 * (PendingEventQueue.state). Once a drag is active, that pointer scrolls: each event goes to the
 * pages as postTouchEvent hands them, then is recycled (the receiver owns it).
 */
public final class CompletionSource implements Consumer3 {
    public final int kind;
    public final Object target;

    public CompletionSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        MotionEvent event = (MotionEvent) value;
        ((LauncherTouchController) target).postTouchEvent(event, event.getActionMasked());
        event.recycle();
    }
}
