package unnamed;

/**
 * Run once when an operation has failed.
 */
public interface FailureAction {
    void run();
}
