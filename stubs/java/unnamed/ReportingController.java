package unnamed;

import android.app.Application;

/**
 * Stand-in for the User Messaging Platform's reporting controller that its Dagger factory builds:
 * it keeps nothing it is built with and reports nothing.
 */
public final class ReportingController {
    public ReportingController(Application application, ExecutorHandle executor, ReportSettings settings, boolean enabled) {
    }
}
