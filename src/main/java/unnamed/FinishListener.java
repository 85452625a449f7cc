package unnamed;

/**
 * Told once its job has finished.
 */
public interface FinishListener {
    void onFinished();
}
