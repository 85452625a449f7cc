/*
 * Caches one value for a set of listeners. When a new value differs from the cache, it posts a
 * snapshot of the listeners to the shared executor to be notified. Subclasses supply loadValue,
 * onActive and onInactive.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;

public abstract class AppListLoader {
    public Object cachedValue;
    public final Context context;
    public final SharedState executor;
    public final Object lock;
    public final LinkedHashSet listeners;

    public AppListLoader(Context context, SharedState sharedState) {
        this.executor = sharedState;
        // Only the application context is kept, not the context that was passed in.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
    }

    public abstract Object loadValue();

    public abstract void onActive();

    public abstract void onInactive();

    public final void updateValue(Object obj) {
        synchronized (this.lock) {
            Object obj2 = this.cachedValue;
            // A null cache or a different value replaces the cache. An equal value is dropped, so
            // listeners hear nothing when the same value is set again.
            if (obj2 == null || !obj2.equals(obj)) {
                this.cachedValue = obj;
                // Notify a snapshot of the listeners on the executor
                ((java.util.concurrent.Executor) this.executor.store).execute(new RunnableTask(14, kotlin.collections.CollectionsKt.toList(this.listeners), this));
            }
        }
    }
}
