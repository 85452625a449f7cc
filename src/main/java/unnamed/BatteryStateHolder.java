package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Tracks one device state from system broadcasts (kind 0: charging, 1: battery not low) and tells
 * its listeners when it changes.
 */
public final class BatteryStateHolder {
    public final int kind;
    public Boolean state;
    public final ArrayList<Consumer<Boolean>> listeners = new ArrayList<>();

    public BatteryStateHolder(int kind) {
        this.kind = kind;
    }

    public final synchronized void addListener(Consumer<Boolean> listener) {
        listeners.add(listener);
        if (state != null) {
            listener.accept(state);
        }
    }

    public final synchronized void removeListener(Consumer<Boolean> listener) {
        listeners.remove(listener);
    }

    /** Stores the new state; listeners hear of it only when it differs from the last one. */
    public final void dispatch(Boolean newState) {
        ArrayList<Consumer<Boolean>> snapshot;
        synchronized (this) {
            if (Objects.equals(state, newState)) {
                return;
            }
            state = newState;
            snapshot = new ArrayList<>(listeners);
        }
        for (Consumer<Boolean> listener : snapshot) {
            listener.accept(newState);
        }
    }
}
