package unnamed;

/**
 * Heartbeat codes (1 none, 2 SDK, 3 global, 4 both) to the values a request carries (0 to 3).
 */
public final class HeartbeatCodes {
    private HeartbeatCodes() {
    }

    public static int toValue(int code) {
        return code - 1;
    }
}
