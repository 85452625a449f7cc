/*
 * FragmentObserver variant whose canHandle always returns true; the constructor passes lifecycle
 * and owner straight to the superclass.
 */
package unnamed;

public final class ActiveLifecycleObserver extends FragmentObserver {

    @Override
    public final boolean canHandle() {
        return true;
    }

    public ActiveLifecycleObserver(androidx.lifecycle.b lifecycle, ObserverOwner observerOwner) {
        super(lifecycle, observerOwner);
    }
}
