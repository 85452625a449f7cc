package unnamed;

/**
 * Ties a transport to the subchannel it was created for, for the transport's callbacks.
 */
public final class LinkedTask {
    public final Object subchannel;
    public final ManagedTransport transport;

    public LinkedTask(Object subchannel, ManagedTransport transport) {
        this.subchannel = subchannel;
        this.transport = transport;
    }
}
