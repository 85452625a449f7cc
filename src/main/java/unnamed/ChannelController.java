package unnamed;

import io.grpc.LoadBalancer;

import java.util.concurrent.Executor;

/**
 * The parts of a channel that its balancer helper and state listeners reach: the executor that
 * runs channel work, the connectivity state, the current picker and the transport that holds
 * streams until a picker can place them.
 */
public final class ChannelController {
    /** Holds streams until a picker can place them; a new picker places them again. */
    public interface PendingTransport {
        void reprocess(LoadBalancer.SubchannelPicker picker);
    }

    public final Executor executor;
    public final ConfigProvider logger;
    public final StateListenerRegistry stateManager = new StateListenerRegistry();
    public final PendingTransport pendingTransport;
    public BalancerHelper activeHelper;
    public LoadBalancer.SubchannelPicker picker;

    public ChannelController(Executor executor, ConfigProvider logger, PendingTransport pendingTransport) {
        this.executor = executor;
        this.logger = logger;
        this.pendingTransport = pendingTransport;
    }
}
