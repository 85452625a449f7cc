package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** The views a settings page tracks for accessibility, kept per page until the page lets them go. */
public final class AccessibilityTracker {
    public static final WeakHashMap<Object, ArrayList<View>> trackedViews = new WeakHashMap<>();

    private AccessibilityTracker() {
    }

    public static synchronized void register(Object page, View view) {
        ArrayList<View> views = trackedViews.get(page);
        if (views == null) {
            views = new ArrayList<>();
            trackedViews.put(page, views);
        }
        views.add(view);
    }
}
