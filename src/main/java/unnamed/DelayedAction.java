package unnamed;

/**
 * Something that runs its work a little later on the main thread; postDelayed schedules it.
 */
public interface DelayedAction {
    void postDelayed();
}
