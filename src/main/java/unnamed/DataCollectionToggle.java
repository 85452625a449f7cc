/*
 * A task that applies a data-collection flag, fixed at construction, to the host's measurement
 * service; the service is read from the host only when perform runs.
 */
package unnamed;

import java.util.Objects;

public final class DataCollectionToggle extends BaseTask {
   public final boolean dataCollectionEnabled;
   public final AppMeasurementManager host;

   public DataCollectionToggle(AppMeasurementManager host, boolean enabled) {
      super(host, true);
      this.dataCollectionEnabled = enabled;
      Objects.requireNonNull(host);
      this.host = host;
   }

   @Override
   public final void perform() {
      MeasurementService2 service = this.host.measurementService;
      // The service is null-checked before the flag is applied.
      Checks.checkNotNull(service);
      service.setDataCollectionEnabled(this.dataCollectionEnabled);
   }
}
