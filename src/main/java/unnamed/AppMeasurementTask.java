/*
 * A queued measurement call bound to its AppMeasurementManager. Each constructor fixes a kind: 0
 * clears a conditional user property using a Bundle, 1 fetches conditional user properties into a
 * BlockingResult, and 2 sets the current screen for an ActivityKey. execute forwards origin, name
 * and payload to the manager's service for that kind.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AppMeasurementTask extends BaseTask {
    public final int type;
    /**
     * Holds a Bundle, a BlockingResult or an ActivityKey. The casts in execute and cancel depend
     * on type matching the constructor that stored it.
     */
    public final Object payload;
    public final String origin;
    public final String name;
    public final AppMeasurementManager owner;

    public AppMeasurementTask(AppMeasurementManager appMeasurementManager, String str, String str2, Bundle bundle) {
        super(appMeasurementManager, true);
        this.type = 0;
        this.origin = str;
        this.name = str2;
        this.payload = bundle;
        Objects.requireNonNull(appMeasurementManager);
        this.owner = appMeasurementManager;
    }

    @Override // unnamed.BaseTask
    public final void execute() {
        switch (type) {
            case 0:
                // The service is read when the task runs, not when it is built, so a task can
                // exist before the manager has a service.
                MeasurementService2 measurementService3 = this.owner.service;
                Checks.checkNotNull(measurementService3);
                measurementService3.clearConditionalUserProperty(this.origin, this.name, (Bundle) this.payload);
                break;
            case 1:
                MeasurementService2 measurementService32 = this.owner.service;
                Checks.checkNotNull(measurementService32);
                measurementService32.getConditionalUserProperties(this.origin, this.name, (BlockingResult) this.payload);
                break;
            default:
                MeasurementService2 measurementService33 = this.owner.service;
                Checks.checkNotNull(measurementService33);
                // timestamp is not declared in this class, so it comes from BaseTask.
                measurementService33.setCurrentScreenByScionActivityInfo((ActivityKey) this.payload, this.origin, this.name, timestamp);
                break;
        }
    }

    @Override // unnamed.BaseTask
    public void cancel() {
        // Only kind 1 reacts to cancel, by giving its BlockingResult a null result; kinds 0 and 2
        // do nothing.
        switch (type) {
            case 1:
                ((BlockingResult) this.payload).setResult(null);
                break;
            default:
                break;
        }
    }

    public AppMeasurementTask(AppMeasurementManager appMeasurementManager, String str, String str2, BlockingResult blockingResult) {
        super(appMeasurementManager, true);
        this.type = 1;
        this.origin = str;
        this.name = str2;
        this.payload = blockingResult;
        Objects.requireNonNull(appMeasurementManager);
        this.owner = appMeasurementManager;
    }

    public AppMeasurementTask(AppMeasurementManager appMeasurementManager, ActivityKey activityKey, String str, String str2) {
        super(appMeasurementManager, true);
        this.type = 2;
        this.payload = activityKey;
        this.origin = str;
        this.name = str2;
        Objects.requireNonNull(appMeasurementManager);
        this.owner = appMeasurementManager;
    }
}
