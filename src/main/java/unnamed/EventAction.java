package unnamed;

import android.view.MotionEvent;

import java.util.function.Consumer;

/**
 * Offers a touch event to the top view of the launcher's stack (kind 3); the holder records
 * whether that view took it.
 */
public final class EventAction implements Consumer {
    public final int kind;
    public final MotionEvent event;
    public final ValueHolder4 handled;

    public EventAction(int kind, MotionEvent event, ValueHolder4 handled) {
        this.kind = kind;
        this.event = event;
        this.handled = handled;
    }

    @Override
    public final void accept(Object candidate) {
        if (candidate instanceof TouchListener2 && ((TouchListener2) candidate).onTouchEvent(event)) {
            handled.value = Boolean.TRUE;
        }
    }
}
