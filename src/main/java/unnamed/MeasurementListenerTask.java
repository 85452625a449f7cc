/*
 * Timed task that registers or unregisters an EventBridge listener on the session's
 * MeasurementService when doWork runs. The mode chosen at construction decides which: 0 registers
 * and any other value unregisters. The session is passed to the superclass before it is
 * null-checked here.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementListenerTask extends TimedTask {
    public final int mode;
    public final EventBridge listener;
    public final MeasurementSession sessionHolder;

    public MeasurementListenerTask(MeasurementSession session, EventBridge eventBridge, int mode) {
        super(session, true);
        this.mode = mode;
        // Both branches assign the same fields, so mode only matters later, in doWork.
        switch (mode) {
            case 1:
                this.listener = eventBridge;
                Objects.requireNonNull(session);
                this.sessionHolder = session;
                break;
            default:
                this.listener = eventBridge;
                Objects.requireNonNull(session);
                this.sessionHolder = session;
                break;
        }
    }

    @Override
    public final void doWork() {
        switch (this.mode) {
            case 0:
                MeasurementService service = this.sessionHolder.service;
                // The session's service must be set by the time the task runs; the check happens
                // at run time, not at construction.
                AppUtils3.checkNotNull(service);
                service.registerOnMeasurementEventListener(this.listener);
                break;
            // Mode 1 and any other nonzero mode end up here and remove the listener.
            default:
                MeasurementService service2 = this.sessionHolder.service;
                AppUtils3.checkNotNull(service2);
                service2.unregisterOnMeasurementEventListener(this.listener);
                break;
        }
    }
}
