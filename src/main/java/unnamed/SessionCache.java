package unnamed;

/**
 * The pending state kept with the recorded session (SessionState.lastSession); EntitlementManager
 * clears both outside its push window.
 */
public final class SessionCache {
    public static volatile Object pending;
}
