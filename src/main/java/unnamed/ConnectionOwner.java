package unnamed;

/**
 * Owns a connection that NetworkChangeReceiver reconnects when the network comes back.
 */
public class ConnectionOwner {
    public Connection connection;

    public interface Connection {
        void reconnect();
    }
}
