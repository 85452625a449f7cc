package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Runs every listener it holds, in the order they were added, each time it dispatches. */
public final class BroadcastHub {
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public final void dispatch() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
