/*
 * Guards a one-time initialisation step: initialize runs onInitialize once and sets the flag, a
 * second call reports a failure instead, and checkInitialized reports a failure until
 * initialisation has happened. The owner counts creations in the constructor.
 */
package unnamed;

public abstract class InitializableBase extends AbstractNavigationHolder {
    public boolean initialized;

    public InitializableBase(ComponentContext2 componentRegistry) {
        super(componentRegistry);
        owner.createdCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        ErrorReporter.fail("Not initialized");
    }

    public abstract void onInitialize();

    public final void initialize() {
        if (this.initialized) {
            ErrorReporter.fail("Can't initialize twice");
            return;
        }
        // The flag and the owner's atomic counter change only after onInitialize returns, so an
        // exception from it leaves the object uninitialised and uncounted.
        onInitialize();
        owner.initializedCount.incrementAndGet();
        this.initialized = true;
    }
}
