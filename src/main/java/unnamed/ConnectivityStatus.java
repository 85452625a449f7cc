package unnamed;

/** The network as last seen: whether it is connected and whether the system validated it. */
public final class ConnectivityStatus {
    public final boolean connected;
    public final boolean validated;

    public ConnectivityStatus(boolean connected, boolean validated) {
        this.connected = connected;
        this.validated = validated;
    }

    public final boolean isConnected() {
        return connected;
    }
}
