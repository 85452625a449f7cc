package unnamed;

/**
 * The state of a connection to a server: idle, connecting, ready, failed for now, or shut down.
 */
public enum ClientRequest {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
