/*
 * Runs one of three actions on the Analytics instance it was given, picked by the mode fixed at
 * construction. Mode 0 calls a.i for "group_analytics" and then for "group_analytics_critical".
 * Mode 1 sets field e to null. Every other mode calls a.g for the same two groups in the same
 * order.
 */
package unnamed;

import com.microsoft.appcenter.analytics.Analytics;

public final class AnalyticsTask2 implements Runnable {
    public final int mode;
    public final Analytics analytics;

    public AnalyticsTask2(Analytics analytics, int mode) {
        this.mode = mode;
        this.analytics = analytics;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.analytics.a.i("group_analytics");
                this.analytics.a.i("group_analytics_critical");
                return;
            case 1:
                this.analytics.e = null;
                return;
            default:
                this.analytics.a.g("group_analytics");
                this.analytics.a.g("group_analytics_critical");
                return;
        }
    }
}
