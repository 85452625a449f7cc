package analytics;

import unnamed.AnalyticsParam;
import unnamed.EventLogger;

/**
 * The settings screens' event reporter: each event goes to the app's analytics log
 * (EventLogger.logEvent) with its values as parameters.
 */
public class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public void track(String event) {
        EventLogger.logEvent(event, new AnalyticsParam[0]);
    }

    public void track(String event, ReportEvent[] values) {
        AnalyticsParam[] params = new AnalyticsParam[values == null ? 0 : values.length];
        for (int i = 0; i < params.length; i++) {
            params[i] = EventLogger.param(values[i].value == null ? "" : values[i].value, values[i].key);
        }
        EventLogger.logEvent(event, params);
    }

    public void report(String event, ReportEvent value) {
        track(event, new ReportEvent[]{value});
    }

    /** A tap on a labelled item. */
    public void trackClick(String label) {
        EventLogger.logEvent("click", EventLogger.param(label == null ? "" : label, "label"));
    }
}
