package unnamed;

import java.util.HashMap;

/**
 * The connectivity state of a channel (the shared constants below), and, as an instance, the
 * status of one bound service connection: the clients bound to it, each with its binding.
 */
public final class ConnectionState {
    public static final ConnectionState CONNECTING = new ConnectionState("CONNECTING");
    public static final ConnectionState READY = new ConnectionState("READY");
    public static final ConnectionState TRANSIENT_FAILURE = new ConnectionState("TRANSIENT_FAILURE");
    public static final ConnectionState IDLE = new ConnectionState("IDLE");
    public static final ConnectionState SHUTDOWN = new ConnectionState("SHUTDOWN");

    public final String name;
    public final HashMap connections = new HashMap();

    public ConnectionState(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
