/*
 * Reacts to a background-state change by walking a snapshot of every registered FirebaseAppHandle
 * under the shared FirebaseAppHandle.lock. For each handle whose auto-management flag is on, it
 * goes through that handle's listener list and, only on the move to foreground, calls onForeground
 * on each listener owner's controller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener2 implements BackgroundObserver {
    public static final AtomicReference holder = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        synchronized (FirebaseAppHandle.lock) {
            // Copies the instance map's values so the loop runs over a fixed list.
            Collection apps = new ArrayList(FirebaseAppHandle.instances.values());

            for (FirebaseAppHandle app : (Iterable<FirebaseAppHandle>) apps) {
                if (app.autoManagementEnabled.get()) {
                    Iterator iterator = ((CopyOnWriteArrayList) app.backgroundListeners).iterator();

                    while (iterator.hasNext()) {
                        ValueHolder7 listener = (ValueHolder7) iterator.next();
                        FirebaseAppHandle owner = (FirebaseAppHandle) listener.value;

                        // A true inBackground does nothing; only the foreground transition reaches
                        // the controller.
                        if (!inBackground) {
                            ((BackgroundWorkController) owner.controllerProvider.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
