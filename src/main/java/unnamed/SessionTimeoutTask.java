/*
 * A task whose applyTimeout passes the session timeout given at construction to the manager's
 * measurement service.
 */
package unnamed;

public final class SessionTimeoutTask extends BaseTask {
    public final long sessionTimeout;
    public final AppMeasurementManager manager;

    public SessionTimeoutTask(AppMeasurementManager manager, long sessionTimeout) {
        // The value is passed unchanged to setSessionTimeoutDuration; no unit conversion happens
        // here.
        this.sessionTimeout = sessionTimeout;
        this.manager = manager;
        super(manager, true);
    }

    @Override
    public final void applyTimeout() {
        MeasurementService2 service = this.manager.measurementService;
        // The service is null-checked before the timeout is applied.
        Checks.checkNotNull(service);
        service.setSessionTimeoutDuration(this.sessionTimeout);
    }
}
