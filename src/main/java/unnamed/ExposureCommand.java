/*
 * Holds a unit id and a mode and, when executed, sends one call to the host's measurement service.
 * Mode 0 sets the user id using the inherited timestamp. Mode 1 begins an ad unit exposure and any
 * other mode ends one, both using the inherited elapsed time.
 */
package unnamed;

import java.util.Objects;

public final class ExposureCommand extends BaseTask {
    public final int mode;
    public final String unitId;
    public final AppMeasurementManager host;

    public ExposureCommand(AppMeasurementManager host,
                           String unitId, int mode) {
        // The base class gets host before the non-null check below runs.
        super(host, true);
        this.mode = mode;
        // Every branch stores the same values, and mode 0 goes to default, so the mode only
        // matters in execute().
        switch (mode) {
            case 1:
                this.unitId = unitId;
                // A null host throws NullPointerException, so the command is never built without
                // one.
                this.host = Objects.requireNonNull(host);
                break;
            case 2:
                this.unitId = unitId;
                this.host = Objects.requireNonNull(host);
                break;
            default:
                this.unitId = unitId;
                this.host = Objects.requireNonNull(host);
                break;
        }
    }

    @Override
    public final void execute() {
        // Mode 2, or any unmatched value, ends the exposure; only 0 and 1 are matched explicitly.
        switch (this.mode) {
            case 0:
                AppMeasurementManager appMeasurementManager =
                        this.host;
                // The service is read when the command runs, not when it is built, so it may be
                // set on the host between the two.
                MeasurementService2 service = appMeasurementManager.measurementService;
                Checks.checkNotNull(service);
                service.setUserId(this.unitId, this.timestamp);
                return;
            case 1:
                AppMeasurementManager appMeasurementManager2 =
                        this.host;
                MeasurementService2 service2 =
                        appMeasurementManager2.measurementService;
                Checks.checkNotNull(service2);
                service2.beginAdUnitExposure(this.unitId, this.elapsedTime);
                return;
            default:
                AppMeasurementManager appMeasurementManager3 =
                        this.host;
                MeasurementService2 service3 =
                        appMeasurementManager3.measurementService;
                Checks.checkNotNull(service3);
                service3.endAdUnitExposure(this.unitId, this.elapsedTime);
                return;
        }
    }
}
