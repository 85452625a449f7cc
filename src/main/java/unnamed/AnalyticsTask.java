/*
 * Queues one measurement-service call on an AppMeasurementManager. Each constructor fixes a kind
 * and a payload, and execute reads the manager's measurementService and dispatches on that kind.
 * Kind 0 sets measurement enabled, 1 retrieves and uploads batches, and 2 installs an event
 * interceptor. Any other kind passes the payload as an Intent for sgtm debug info.
 */
package unnamed;

import android.content.Intent;

import java.util.Objects;

public final class AnalyticsTask extends BaseTask {
    public final AppMeasurementManager owner;
    public final Object value;
    /**
     * Selects the branch of execute and so how value is cast. The general constructor accepts any
     * number, and every number other than 0, 1 and 2 falls to the Intent branch.
     */
    public final int kind;

    public AnalyticsTask(AppMeasurementManager appMeasurementManager, Boolean value) {
        super(appMeasurementManager, true);
        this.kind = 0;
        this.value = value;
        this.owner = Objects.requireNonNull(appMeasurementManager);
    }

    public AnalyticsTask(AppMeasurementManager owner, Object object, int i) {
        super(owner, true);
        this.kind = i;
        this.value = object;
        this.owner = owner;
    }

    public AnalyticsTask(AppMeasurementManager owner, EventInterceptor eventInterceptor) {
        super(owner, true);
        this.kind = 2;
        value = eventInterceptor;
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                // The service is read and checked only when the task executes, not when it is
                // built.
                MeasurementService2 measurementService = owner.measurementService;
                Checks.checkNotNull(measurementService);
                // Passes the Boolean payload together with the inherited enabled field.
                measurementService.setMeasurementEnabled((Boolean) value, enabled);
                return;
            }
            case 1: {
                MeasurementService2 measurementService = owner.measurementService;
                Checks.checkNotNull(measurementService);
                // The callback wraps this task and the DispatchTask4 payload, which the general
                // constructor must have supplied for kind 1.
                BatchUploadCallback batchUploadCallback = new BatchUploadCallback(this, (DispatchTask4) value);
                measurementService.retrieveAndUploadBatches(batchUploadCallback);
                return;
            }
            case 2: {
                MeasurementService2 measurementService = owner.measurementService;
                Checks.checkNotNull(measurementService);
                EventInterceptor eventInterceptor = (EventInterceptor) value;
                measurementService.setEventInterceptor(eventInterceptor);
                return;
            }
            default: {
                MeasurementService2 measurementService = owner.measurementService;
                Checks.checkNotNull(measurementService);
                measurementService.setSgtmDebugInfo((Intent) value);
                return;
            }
        }
    }
}
