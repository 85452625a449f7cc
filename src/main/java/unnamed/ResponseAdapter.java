package unnamed;

/**
 * Turns a call into what an api method returns (for example a future that the call completes).
 */
public interface ResponseAdapter {
    Object adapt(AsyncCall call);
}
