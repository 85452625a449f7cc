package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * The state of a managed channel that its name-resolution listener and config selection read
 * and update: the current resolver and load-balancer helper, the service config in use, calls
 * waiting for the first config, and its logger. (ManagedChannelImpl, which ProxyChannel uses, is
 * the same channel under another name.)
 */
public final class ChannelImpl {
    public static final Logger LOGGER = Logger.getLogger(ChannelImpl.class.getName());
    public static final ServiceConfig EMPTY_SERVICE_CONFIG = new ServiceConfig(null, null, null);
    /**
     * Held by the config-selecting channel until the first resolution result arrives.
     */
    public static final ConfigSelector INITIAL_PENDING_SELECTOR = new ConfigSelector(EMPTY_SERVICE_CONFIG);

    public final String logId;
    public final ChannelLogger channelLogger;
    public final Executor callExecutor;
    public final boolean lookUpServiceConfig;
    public final ConfigSelectingChannel configSelectingChannel;
    public final InUseStateAggregator inUseStateAggregator;
    public final Object pendingCallsInUseObject = new Object();
    public final RetryState retryState = new RetryState();
    public Object nameResolver;
    public LbHelper lbHelper;
    public ServiceConfig lastServiceConfig = EMPTY_SERVICE_CONFIG;
    public boolean serviceConfigUpdated;
    public int lastResolutionState;
    public Set pendingCalls;

    public ChannelImpl(String logId, Executor callExecutor, boolean lookUpServiceConfig,
                       InUseStateAggregator inUseStateAggregator) {
        this.logId = logId;
        this.channelLogger = new ChannelLogger(logId);
        this.callExecutor = callExecutor;
        this.lookUpServiceConfig = lookUpServiceConfig;
        this.inUseStateAggregator = inUseStateAggregator;
        this.configSelectingChannel = new ConfigSelectingChannel(this);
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
