package unnamed;

/**
 * The source of the heartbeat a request may carry (DefaultHeartbeat).
 */
public interface HeartbeatSource {
}
