/*
 * Builds a set of values from a set of InstanceProviders on the first get, calling each pending
 * provider's get once and keeping the results in resolvedSet. pendingProviders must be filled
 * before that first call and is dropped after it. Later calls see the volatile resolvedSet and
 * skip the lock, and each call returns a read-only view of the same set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements InstanceProvider {
    public volatile Set pendingProviders;
    public volatile Set resolvedSet;

    @Override // unnamed.InstanceProvider
    public final Object get() {
        if (this.resolvedSet == null) {
            synchronized (this) {
                if (this.resolvedSet == null) {
                    // A set over ConcurrentHashMap keys: equal results count once, and a null
                    // result makes add throw NullPointerException, leaving resolvedSet unset so
                    // the next get starts over.
                    Set<Object> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (InstanceProvider provider : (Set<InstanceProvider>) this.pendingProviders) {
                            set.add(provider.get());
                        }
                        // Stored only once filled, so a caller past the outer null check never
                        // sees a partial set.
                        this.resolvedSet = set;
                        this.pendingProviders = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.resolvedSet);
    }
}
