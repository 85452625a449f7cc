/*
 * A task that, when executed, registers the given measurement event listener with the owner's
 * measurement service in mode 0 and unregisters it in any other mode. The owner must be non-null
 * at construction. The service is read from the owner only at execution time and passed through
 * Checks.checkNotNull before the call.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementListenerRegistration extends BaseTask {
    public final int mode;
    public final MeasurementEventCallback listener;
    public final AppMeasurementManager owner;

    public MeasurementListenerRegistration(final AppMeasurementManager owner, final MeasurementEventCallback listener, final int mode) {
        super(Objects.requireNonNull(owner), true);
        this.mode = mode;
        // Every mode stores the same fields; mode only matters in execute.
        switch (mode) {
            case 1: {
                this.listener = listener;
                // A null owner fails with NullPointerException in the super call, before the base task is
                // built.
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            }
            default: {
                this.listener = listener;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            }
        }
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0: {
                final MeasurementService2 service = this.owner.measurementService;
                Checks.checkNotNull(service);
                service.registerOnMeasurementEventListener(this.listener);
                return;
            }
            default: {
                final MeasurementService2 service2 = this.owner.measurementService;
                Checks.checkNotNull(service2);
                service2.unregisterOnMeasurementEventListener(this.listener);
                return;
            }
        }
    }
}
