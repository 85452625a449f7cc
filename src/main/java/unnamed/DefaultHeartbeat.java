package unnamed;

/**
 * The heartbeat a request carries, as a code: 1 none, 2 SDK, 3 global, 4 both (HeartbeatCodes
 * gives the value sent). Usage heartbeats are analytics: this build sends none, so the code is
 * always 1 and requests go without one.
 */
public final class DefaultHeartbeat implements HeartbeatSource {
    public int getHeartbeatCode() {
        return 1;
    }
}
