package unnamed;

import java.util.HashMap;

/**
 * Keeps the cloud category flow's shared state across screens: whether the full label load has
 * started or resumed in this process, whether a result flow is showing, and the state listener
 * registered for each category id.
 */
public final class CategoryResumeTracker {
    public static final CategoryResumeTracker INSTANCE = new CategoryResumeTracker();

    public boolean started;
    public boolean resumed;
    public boolean active;
    public final HashMap<Long, StateListener2> trackers = new HashMap<>();

    public synchronized void register(long categoryId, StateListener2 listener) {
        this.trackers.put(categoryId, listener);
    }

    public synchronized void unregister(long categoryId) {
        this.trackers.remove(categoryId);
    }

    public synchronized StateListener2 findTracker(long categoryId) {
        return this.trackers.get(categoryId);
    }
}
