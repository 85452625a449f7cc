package unnamed;

/**
 * Single-method callback that receives an EntitlementState; usable as a lambda.
 */
public interface Callback4 {
    void accept(EntitlementState event);
}
