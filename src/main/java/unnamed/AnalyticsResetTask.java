/*
 * Resets analytics data through the session's measurement service, choosing between two reset
 * calls by the session's elapsed time.
 */
package unnamed;

import java.util.Objects;

public final class AnalyticsResetTask extends BaseTask {
   public final AppMeasurementManager session;

   public AnalyticsResetTask(AppMeasurementManager session) {
      super(Objects.requireNonNull(session), true);
      this.session = session;
   }

   @Override
   public final void run() {
      AppMeasurementManager session = this.session;
      long elapsedRealtime = session.elapsedMillis;
      MeasurementService2 service = session.service;
      // At 170 or more the payload goes with the task id, so 200 takes the first branch and 169
      // sends the id alone.
      if (elapsedRealtime >= 170) {
         Checks.checkNotNull(service);
         service.resetAnalyticsDataWithElapsedTime(this.taskId, this.payload);
      } else {
         Checks.checkNotNull(service);
         service.resetAnalyticsData(this.taskId);
      }
   }
}
