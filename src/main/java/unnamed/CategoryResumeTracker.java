package unnamed;

import android.app.Activity;
import android.content.Context;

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

    /**
     * Opens the cloud category card in consent mode over the context's activity; the answer goes
     * to listener, registered under the source's id (ConsentClickListener, CloudCategoryCard).
     */
    public void showConsent(Context context, String source, StateListener2 listener) {
        long id = source.hashCode();
        register(id, listener);
        ThreadUtils.runOnMain(() -> {
            Activity activity = ObjectHolder.findActivity(context);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ActionDispatcher.showBlurDialog(activity,
                        new NoticeViewConfig(4, new CloudCategoryArgs(id, 1, 0, null), false, 280, 380, 56, 17, 0, 22, 26, 22, 20, 1879048192, false, null),
                        new CloudCategoryCard());
            }
        });
    }
}
