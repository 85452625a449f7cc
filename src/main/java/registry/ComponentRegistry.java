package registry;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import screen.ScreenMetrics;
import component.LifecycleComponent;

/**
 * The dna home activity's components by type. Its LifecycleComponent is the screen metrics, which
 * read the activity's window while it is attached.
 */
public class ComponentRegistry {
    public final Activity activity;
    public final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRegistry(Activity activity) {
        this.activity = activity;
        components.put(LifecycleComponent.class, ScreenMetrics.getInstance());
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) components.get(type);
    }

    public void clear() {
        components.clear();
    }
}
