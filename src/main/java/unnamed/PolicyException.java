package unnamed;

/**
 * A load-balancing policy that was asked for cannot be used.
 */
public final class PolicyException extends Exception {
    public PolicyException(String message) {
        super(message);
    }
}
