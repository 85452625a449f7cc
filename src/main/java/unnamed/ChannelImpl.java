package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The state of a managed channel that its name-resolution listener and config selection read
 * and update: the current resolver and load-balancer helper, the service config in use, calls
 * waiting for the first config, its logger, and its shutdown state (ProxyChannel, ShutdownTask).
 */
public final class ChannelImpl {
    public static final Logger LOGGER = Logger.getLogger(ChannelImpl.class.getName());
    public static final ServiceConfig EMPTY_SERVICE_CONFIG = new ServiceConfig(null, null, null);
    /**
     * Held by the config-selecting channel until the first resolution result arrives.
     */
    public static final ConfigSelector INITIAL_PENDING_SELECTOR = new ConfigSelector(EMPTY_SERVICE_CONFIG);
    public static final StatusCodes SHUTDOWN_STATUS = StatusCodes.UNAVAILABLE.withDescription("Channel shutdown invoked");
    public static final StatusCodes SHUTDOWN_NOW_STATUS = StatusCodes.UNAVAILABLE.withDescription("Channel shutdownNow invoked");
    /** Published on eventSink once the channel is closed and its last pending call is gone. */
    public static final Object CLOSE_EVENT = new Object();

    public final String logId;
    public final ChannelLogger channelLogger;
    public final Executor callExecutor;
    public final boolean lookUpServiceConfig;
    public final ConfigSelectingChannel configSelectingChannel;
    public final InUseStateAggregator inUseStateAggregator;
    public final Object pendingCallsInUseObject = new Object();
    public final RetryState retryState = new RetryState();
    public LbHelper lbHelper;
    public int lastResolutionState;
    public Set pendingCalls;
    public final SyncContext syncContext = new SyncContext((thread, e) -> LOGGER.log(Level.SEVERE, "Uncaught exception in the channel's sync context", e));
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final AtomicBoolean closed = new AtomicBoolean();
    public boolean terminated;
    /** The streams not yet committed (primary: lock, secondary: the set) and the shutdown result. */
    public SharedState streamRegistry;
    public ManagedTransport delayedTransport;
    public EventHost.Bus eventSink;

    public ChannelImpl(String logId, Executor callExecutor, boolean lookUpServiceConfig,
                       InUseStateAggregator inUseStateAggregator) {
        this.logId = logId;
        this.channelLogger = new ChannelLogger(logId);
        this.callExecutor = callExecutor;
        this.lookUpServiceConfig = lookUpServiceConfig;
        this.inUseStateAggregator = inUseStateAggregator;
        this.configSelectingChannel = new ConfigSelectingChannel(this);
    }

    /** Terminates once shut down with no call still pending. */
    public void maybeTerminate() {
        if (!terminated && shutdown.get() && pendingCalls == null) {
            terminated = true;
            channelLogger.log(1, "Terminated");
        }
    }

    /**
     * The retry throttling taken from the service config.
     */
    public static final class RetryState {
        public volatile Object throttle;
    }

    /**
     * Told when an object starts or stops keeping the channel in use.
     */
    public interface InUseStateAggregator {
        void updateObjectInUse(Object object, boolean inUse);
    }
}
