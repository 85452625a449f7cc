// Kind 0 of MultiTask, moved out of it: a copy of WorkManager's ConstraintTracker.removeListener (remove the listener under the tracker's lock, stop tracking when none is left) that reads the served work-runtime jar's private members through obfuscated names (ht0.c lock, ht0.d listener set, ht0.d() stopTracking). No `new MultiTask(` builds a kind: the only construction, MultiTypeHolder:593 `new MultiTask(repository, list, selected, callback, 6)`, is another role's five-argument form, and the (kind, first, second) constructor has no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskKind0 {
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Collector9 collector = (Collector9) this.first;
                CompletionObserver completionObserver = (CompletionObserver) this.second;
                ht0 registry = collector.source;
                registry.getClass();
                Object obj = registry.c;
                // The remove and the emptiness check share the registry lock, so no observer can
                // be added between them. registry.d() runs only when this call emptied the set,
                // not when the observer was already gone.
                synchronized (obj) {
                    if (registry.d.remove(completionObserver) && registry.d.isEmpty()) {
                        registry.d();
                    }
                }
                return UnitSingleton.INSTANCE;
            }
        }
    }
}
