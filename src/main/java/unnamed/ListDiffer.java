package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * An adapter's list whose diffs (DiffJob, DiffCallback) run off the main thread; only the newest
 * generation's result is installed and handed to the listener (fc7 kind 15).
 */
public final class ListDiffer {
    public static final class Config {
        public final Object itemCallback;

        public Config(Object itemCallback) {
            this.itemCallback = itemCallback;
        }
    }

    public final ActionHandlerHost listener;
    public final Config config;
    public int generation;
    public List list;
    public List readOnlyList = Collections.emptyList();

    public ListDiffer(ActionHandlerHost listener, Config config) {
        this.listener = listener;
        this.config = config;
    }

    public final void notifyCommitted(Runnable commitCallback) {
        if (commitCallback != null) commitCallback.run();
    }
}
