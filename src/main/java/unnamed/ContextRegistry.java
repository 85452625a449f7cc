package unnamed;

import android.content.Context;

import java.util.WeakHashMap;

/**
 * What is kept for each context; release drops a context's entry once what it hosted is
 * destroyed.
 */
public enum ContextRegistry {
    INSTANCE;

    public final WeakHashMap<Context, Object> entries = new WeakHashMap<>();

    public void release(Context context) {
        synchronized (entries) {
            entries.remove(context);
        }
    }
}
