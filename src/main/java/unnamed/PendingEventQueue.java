package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Touch events of a second pointer's stream that the launcher touch controller holds back
 * (source, oldest first) until the drag takes the stream; once active, each event goes straight
 * to the receiver in state.
 */
public final class PendingEventQueue {
    public Object source;
    public PageManager cache;
    public Object state;
    public boolean active;

    /** Hands the event to the receiver, which owns it from then on. */
    public final void dispatchEvent(MotionEvent event) {
        ((Consumer3) state).accept(event);
    }

    /** Recycles the held events and ends forwarding. */
    public final void clearEvents() {
        ArrayList events = (ArrayList) source;
        for (Object event : events) {
            ((MotionEvent) event).recycle();
        }
        events.clear();
        active = false;
    }
}
