package unnamed;

import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A connection to one of a list of address groups: it tries the addresses in turn, keeps the
 * ready transport, and after a failure reconnects with backoff. Runs in its sync context.
 */
public final class InternalSubchannel {
    public final Object channel;
    public final SyncContext syncContext;
    public final ScheduledExecutorService scheduledExecutor;
    public final ChannelLogger channelLogger;
    public final TransportFactory transportFactory;
    public final StateListener listener;
    public final Object backoffProvider;
    public final Stopwatch connectingTimer = new Stopwatch();
    public List addressGroups;
    public final AddressIndex addressIndex;
    public ConnectivityState stateInfo = ConnectivityState.ofState(ClientRequest.IDLE);
    public ManagedTransport activeTransport;
    public ManagedTransport pendingTransport;
    public ManagedTransport shutdownDueToUpdateTransport;
    public SyncContext.ScheduledHandle shutdownDueToUpdateTask;
    public SyncContext.ScheduledHandle reconnectTask;
    public BackoffPolicy reconnectPolicy;

    public InternalSubchannel(Object channel, List addressGroups, SyncContext syncContext,
                              ScheduledExecutorService scheduledExecutor, ChannelLogger channelLogger,
                              TransportFactory transportFactory, StateListener listener, Object backoffProvider) {
        this.channel = channel;
        this.addressGroups = addressGroups;
        this.addressIndex = new AddressIndex(addressGroups);
        this.syncContext = syncContext;
        this.scheduledExecutor = scheduledExecutor;
        this.channelLogger = channelLogger;
        this.transportFactory = transportFactory;
        this.listener = listener;
        this.backoffProvider = backoffProvider;
    }

    public final void gotoState(ConnectivityState newState) {
        syncContext.throwIfNotInThisContext();
        if (stateInfo.state != newState.state) {
            stateInfo = newState;
            listener.onStateChange(this, newState);
        }
    }

    public static void gotoNonErrorState(InternalSubchannel subchannel, ClientRequest state) {
        subchannel.gotoState(ConnectivityState.ofState(state));
    }

    /**
     * Connects to the address the index points at; the first attempt of a round starts the
     * connecting timer.
     */
    public static void startNewTransport(InternalSubchannel subchannel) {
        subchannel.syncContext.throwIfNotInThisContext();
        if (subchannel.addressIndex.groupIndex == 0 && subchannel.addressIndex.addressPosition == 0) {
            subchannel.connectingTimer.reset();
            subchannel.connectingTimer.start();
        }
        SocketAddress address = subchannel.addressIndex.getCurrentAddress();
        subchannel.pendingTransport = subchannel.transportFactory.newTransport(address, subchannel);
    }

    public static String describeStatus(StatusCodes status) {
        StringBuilder builder = new StringBuilder().append(status.code);
        if (status.description != null) {
            builder.append("(").append(status.description).append(")");
        }
        if (status.cause != null) {
            builder.append("[").append(status.cause).append("]");
        }
        return builder.toString();
    }

    /**
     * Makes the transport to an address.
     */
    public interface TransportFactory {
        ManagedTransport newTransport(SocketAddress address, InternalSubchannel owner);
    }

    /**
     * Told of each state change of the subchannel.
     */
    public interface StateListener {
        void onStateChange(InternalSubchannel subchannel, ConnectivityState newState);
    }

    /**
     * Gives the wait before each next reconnect attempt.
     */
    public interface BackoffPolicy {
        long nextBackoffNanos();
    }

    /**
     * Measures how long connecting has taken.
     */
    public static final class Stopwatch {
        public long startNanos;
        public long elapsed;
        public boolean running;

        public final void start() {
            startNanos = System.nanoTime();
            running = true;
        }

        public final void reset() {
            elapsed = 0L;
            running = false;
        }

        public final long elapsedNanos() {
            return running ? elapsed + System.nanoTime() - startNanos : elapsed;
        }
    }
}
