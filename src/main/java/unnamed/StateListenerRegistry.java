package unnamed;

import java.util.ArrayList;

/**
 * The connectivity state of a channel and the listeners waiting for it to change. Each listener
 * is told once, on its own executor, at the first change after it registered.
 */
public final class StateListenerRegistry {
    public Object currentState = ConnectionState.IDLE;
    public final ArrayList listeners = new ArrayList();

    public final void transitionTo(Object state) {
        if (state == null) {
            throw new NullPointerException("newState");
        }
        if (this.currentState == state || this.currentState == ConnectionState.SHUTDOWN) {
            return;
        }
        this.currentState = state;
        if (this.listeners.isEmpty()) {
            return;
        }
        ArrayList waiting = new ArrayList(this.listeners);
        this.listeners.clear();
        for (Object entry : waiting) {
            ((Runnable) entry).run();
        }
    }
}
