/*
 * Base for components with a one-time setup step that count themselves on the owner. The
 * constructor raises the owner's created count. initialize runs doInitialize at most once, and
 * marks the component initialized and raises the owner's initialized counter only when
 * doInitialize returns false. A repeat initialize call, or ensureInitialized before setup, only
 * logs a warning and doesn't throw.
 */
package unnamed;

public abstract class InitializableComponent extends AbstractNavigationHolder {

    public boolean initialized;

    public InitializableComponent(ComponentContext2 context) {
        super(context);
        owner.createdCount++;
    }

    public final void ensureInitialized() {
        if (initialized) {
            return;
        }
        Logger4.warn("Not initialized");
    }

    public final void initialize() {
        if (!initialized) {
            if (!doInitialize()) {
                owner.initializedCount.incrementAndGet();
                initialized = true;
            }
        } else {
            Logger4.warn("Can't initialize twice");
        }
    }

    public abstract boolean doInitialize();
}
