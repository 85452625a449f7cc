/*
 * Sends start, stop and destroy callbacks to every listener in a set whose keys are held weakly,
 * so registering a listener here does not keep it alive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet
        implements LifecycleListener {
    /**
     * A WeakHashMap backs this set, so a listener that is no longer referenced elsewhere can drop
     * out without being removed explicitly.
     */
    public final Set observers =
            Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        for (LifecycleListener lifecycleObserver : (ArrayList<LifecycleListener>) ContentUtils.filterNonNull(observers)) {
            lifecycleObserver.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleListener lifecycleObserver : (ArrayList<LifecycleListener>) ContentUtils.filterNonNull(observers)) {
            lifecycleObserver.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleListener lifecycleObserver : (ArrayList<LifecycleListener>) ContentUtils.filterNonNull(observers)) {
            lifecycleObserver.onDestroy();
        }
    }
}
