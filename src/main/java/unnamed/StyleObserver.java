package unnamed;

/**
 * Told when the launcher style changes (StartupTask kind 1 tells the launcher model's observer).
 */
public interface StyleObserver {
    void onStyleChanged(int style);
}
