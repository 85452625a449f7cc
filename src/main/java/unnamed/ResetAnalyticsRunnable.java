/*
 * Task that resets the measurement client's analytics data through its service, using the start
 * times kept by TimedTask. doWork picks which call to make from the service version.
 */
package unnamed;

import java.util.Objects;

public final class ResetAnalyticsRunnable extends TimedTask {
    public final MeasurementClient analytics;

    public ResetAnalyticsRunnable(MeasurementClient measurementClient) {
        super(Objects.requireNonNull(measurementClient), true);
        this.analytics = measurementClient;
    }

    @Override
    public final void doWork() {
        MeasurementClient measurementClient = this.analytics;
        // At 170 or above both start times are sent. For example, version 169 falls through and
        // sends only startTimeMillis.
        if (measurementClient.serviceVersion >= 170L) {
            AnalyticsService service = measurementClient.service;
            Checks.checkNotNull(service);
            service.resetAnalyticsDataWithElapsedTime(this.startTimeMillis, this.startElapsedMillis);
            return;
        }
        AnalyticsService service2 = measurementClient.service;
        Checks.checkNotNull(service2);
        service2.resetAnalyticsData(this.startTimeMillis);
    }
}
