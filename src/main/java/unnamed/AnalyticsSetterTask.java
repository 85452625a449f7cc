/*
 * Runs one of three measurement calls on the manager's measurement proxy, chosen by an action code
 * fixed at construction. The base task gets the manager and true. execute reads the proxy from the
 * manager when it runs, not when the task is built, so it uses whatever proxy the manager holds at
 * that moment.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsSetterTask extends BaseTask {
    /**
     * Selects the call in execute: 0 sets a conditional user property, 1 sets third-party consent,
     * and any other value sets default event parameters.
     */
    public final int action;
    public final Bundle params;
    public final AppMeasurementManager manager;

    public AnalyticsSetterTask(AppMeasurementManager appMeasurementManager, Bundle bundle, int i) {
        super(appMeasurementManager, true);
        this.action = i;
        this.params = bundle;
        this.manager = appMeasurementManager;
    }

    @Override
    public final void execute() {
        MeasurementClientProxy measurementServiceProxy;
        // Cases 0 and 1 pass the inherited timestamp along with the bundle. The default case
        // passes only the bundle.
        switch (this.action) {
            case 0:
                measurementServiceProxy = this.manager.measurementProxy;
                Checks.checkNotNull(measurementServiceProxy);
                measurementServiceProxy.setConditionalUserProperty(this.params, timestamp);
                return;
            case 1:
                measurementServiceProxy = this.manager.measurementProxy;
                Checks.checkNotNull(measurementServiceProxy);
                measurementServiceProxy.setConsentThirdParty(this.params, timestamp);
                return;
            default:
                measurementServiceProxy = this.manager.measurementProxy;
                Checks.checkNotNull(measurementServiceProxy);
                measurementServiceProxy.setDefaultEventParameters(this.params);
                return;
        }
    }
}
