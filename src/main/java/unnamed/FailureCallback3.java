package unnamed;

/**
 * Told that an operation failed.
 */
public interface FailureCallback3 {
    void onFailure();
}
