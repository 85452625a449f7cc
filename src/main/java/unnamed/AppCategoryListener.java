package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands on a change of an app's category (the app key and its old category) to every registered
 * callback.
 */
public final class AppCategoryListener {
    /**
     * Told that an app left the given category.
     */
    public interface Callback {
        void onCategoryChanged(int oldCategory, String appKey);
    }

    public final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

    public void onCategoryChanged(int oldCategory, String appKey) {
        for (Callback callback : callbacks) {
            callback.onCategoryChanged(oldCategory, appKey);
        }
    }
}
