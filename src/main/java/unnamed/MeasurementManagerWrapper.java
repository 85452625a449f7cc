/*
 * A ServiceBinder subclass that only hands the platform MeasurementManager to its constructor.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerWrapper extends ServiceBinder {

    public MeasurementManagerWrapper(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
