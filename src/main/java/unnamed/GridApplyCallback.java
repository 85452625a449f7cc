package unnamed;

/**
 * Runs once a grid change has been applied, or has failed and been rolled back.
 */
public interface GridApplyCallback extends Runnable {
}
