package unnamed;

/**
 * A module of the measurement upload service (part of the analytics stand-in): it keeps the
 * service context it belongs to (controller), the process's measurement component (owner) and
 * whether it has started.
 */
public abstract class MeasurementModule {
    public final ServiceContext controller;
    public final ComponentContext2 owner;
    public boolean initialized;

    public MeasurementModule(ServiceContext controller) {
        this.controller = controller;
        this.owner = MeasurementRuntime.getInstance(controller.context, null, null, null);
    }

    public abstract void onStart();

    /** Starts the module; a module starts once. */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onStart();
        this.initialized = true;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Its work runs on the service's worker thread. */
    public final void checkThread() {
        if (!this.controller.getScheduler().isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
