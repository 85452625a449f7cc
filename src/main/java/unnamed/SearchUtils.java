package unnamed;

import android.app.Activity;

/** Starts an activity's search and reports to the callback whether it started. */
public final class SearchUtils {
    private SearchUtils() {
    }

    public static void start(Activity activity, ReportingCallback callback) {
        boolean started = activity.onSearchRequested();
        callback.report(!started);
    }
}
