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
                    this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (InstanceProvider provider : (Set<InstanceProvider>) this.pendingProviders) {
                            this.resolvedSet.add(provider.get());
                        }
                        this.pendingProviders = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.resolvedSet);
    }
}
