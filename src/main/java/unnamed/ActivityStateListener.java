package unnamed;

/**
 * Told when any activity of the application pauses or resumes (ActivityLifecycleListener
 * forwards those two callbacks).
 */
public interface ActivityStateListener {
    void onPaused();

    void onResumed();
}
