/*
 * Creates a ChannelCallImpl for each request against a ProxyChannel's client runtime and reports
 * the channel's authority as its name. Each call gets the executor from the per-call config,
 * falling back to the runtime default. It gets the runtime's scheduler only while timers are
 * enabled.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public final class ClientCallFactory extends TransportFactory {
  public final ProxyChannel channel;

  public ClientCallFactory(ProxyChannel channel) {
    this.channel = channel;
  }

  @Override
  public String getName() {
    return channel.authority;
  }

  @Override
  public ChannelCall create(
      CallMethod method,
      CallConfig callConfig) {
    Object sentinel = ChannelCallImpl.sentinel;
    ChannelRuntime managedChannel = channel.client;
    Logger logger = ChannelRuntime.logger;
    Executor executor = callConfig.executor;
    // A per-call executor takes priority, and only a null one falls back to the runtime's default
    // executor.
    if (executor == null) {
      executor = managedChannel.defaultExecutor;
    }


    TaggedHolder factory = managedChannel.verifier;
    ScheduledExecutorService scheduledExecutorService;
    // With timers disabled the call is built with a null scheduler rather than the shared pool's.
    if (managedChannel.timersDisabled) {
      scheduledExecutorService = null;
    } else {
      scheduledExecutorService = managedChannel.timerHolder.pool.scheduler;
    }
    CallMetrics callMetrics = managedChannel.dispatcher;
    ChannelCallImpl call = new ChannelCallImpl(
        method,
        executor,
        callConfig,
        factory,
        scheduledExecutorService,
        callMetrics);

    // Size limits are copied at creation, so later changes to the runtime do not affect calls
    // already made.
    call.maxInbound = managedChannel.inboundLimit;
    call.maxOutbound = managedChannel.outboundLimit;
    return call;
  }
}
