package unnamed;

/**
 * Runs when a subchannel's reconnect backoff ends: kind 0 starts connecting again.
 */
public final class ReconnectRunnable implements Runnable {
    public final InternalSubchannel subchannel;
    public final int kind;

    public ReconnectRunnable(InternalSubchannel subchannel, int kind) {
        this.subchannel = subchannel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        subchannel.reconnectTask = null;
        subchannel.channelLogger.log(2, "CONNECTING after backoff");
        InternalSubchannel.gotoNonErrorState(subchannel, ClientRequest.CONNECTING);
        InternalSubchannel.startNewTransport(subchannel);
    }
}
