package unnamed;

public abstract class InitializableBase extends AbstractNavigationHolder {
    public boolean initialized;

    public InitializableBase(ComponentRegistry componentRegistry) {
        super(componentRegistry);
        registry.createdCount++;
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
        onInitialize();
        registry.initializedCount++;
        this.initialized = true;
    }
}
