package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the contexts that panels hold, weakly, until they release them.
 */
public enum ContextRegistry {
    INSTANCE;

    private final Set<Context> contexts = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public void register(Context context) {
        contexts.add(context);
    }

    public void release(Context context) {
        contexts.remove(context);
    }

    public boolean isRegistered(Context context) {
        return contexts.contains(context);
    }
}
