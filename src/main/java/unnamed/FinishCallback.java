package unnamed;

/**
 * Told once when a piece of work has finished.
 */
public interface FinishCallback {
    void onFinish();
}
