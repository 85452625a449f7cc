package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client that runs groups of calls and tells its listeners whenever it becomes idle.
 */
public final class CallClient {
    public final GroupTracker groupTracker = new GroupTracker(this);
    public final IdleListeners idleListeners = new IdleListeners();

    /**
     * Listeners told with the token of each idle period.
     */
    public static final class IdleListeners {
        public final CopyOnWriteArrayList<java.util.function.Consumer<IdleToken>> listeners =
                new CopyOnWriteArrayList<>();

        public final void add(java.util.function.Consumer<IdleToken> listener) {
            listeners.add(listener);
        }

        public final void notifyIdle(IdleToken token) {
            for (java.util.function.Consumer<IdleToken> listener : listeners) {
                listener.accept(token);
            }
        }
    }
}
