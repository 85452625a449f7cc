/*
 * Flushes deferred work when the app returns to the foreground: it walks every auto-managed
 * AppInstance under the shared AppInstance.LOCK and flushes the flusher of the app that owns each
 * registered callback. A move to the background walks the same lists but does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateObserver implements BackgroundObserver {
    public static final AtomicReference<BackgroundStateObserver> instance = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean isBackground) {
        synchronized (AppInstance.LOCK) {
            // Iterates a copy of the registry values, so instances added or removed while flushing
            // do not disturb this loop.
            for (AppInstance store : new ArrayList<>(AppInstance.INSTANCES.values())) {
                if (store.autoManaged.get()) {
                    Iterator<BackgroundCallback> iterator = ((CopyOnWriteArrayList<BackgroundCallback>) store.listeners).iterator();
                    while (iterator.hasNext()) {
                        AppInstance owner = iterator.next().app;
                        if (!isBackground) {
                            ((DeferredFlusher) owner.flusher.get()).flush();
                        }
                    }
                }
            }
        }
    }
}
