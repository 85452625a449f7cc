package unnamed;

import android.app.Application;

/**
 * Stand-in for the User Messaging Platform's reporting controller that its Dagger factory builds:
 * it keeps what it is built with and reports nothing.
 */
public final class ReportingController {
    public final Application application;
    public final ExecutorHandle executor;
    public final ReportSettings settings;
    public final boolean enabled;

    public ReportingController(Application application, ExecutorHandle executor, ReportSettings settings, boolean enabled) {
        this.application = application;
        this.executor = executor;
        this.settings = settings;
        this.enabled = enabled;
    }
}
