package unnamed;

/**
 * Serializes writes of a prompt's last-shown time; callers synchronize on it.
 */
public final class ThrottleStore {
}
