/*
 * Holds an executor, a BackendRegistry, a MultiTypeHolder2 and two EventStore instances in final
 * fields; the constructor only stores them and does no checks or other work. The shared static
 * logger is named after TransportRuntime.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TokenRefresher {
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry tokenStore;
    public final MultiTypeHolder2 clock;
    public final EventStore backoff;
    public final EventStore retryPolicy;

    public TokenRefresher(
            Executor executor,
            BackendRegistry tokenStore,
            MultiTypeHolder2 clock,
            EventStore backoff,
            EventStore retryPolicy
    ) {
        this.executor = executor;
        this.tokenStore = tokenStore;
        this.clock = clock;
        this.backoff = backoff;
        this.retryPolicy = retryPolicy;
    }
}
