package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for the proto data store's (not served) update context: where an update runs. */
public interface UpdateContext extends Executor {
}
