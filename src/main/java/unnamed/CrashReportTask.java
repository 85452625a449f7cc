package unnamed;

/**
 * A crash-report send of the crash controller (the Crashlytics stand-in): whether the user asked
 * for it (on demand) or it runs when new settings come.
 */
public final class CrashReportTask {
    public final com.google.firebase.crashlytics.internal.common.b crashlytics;
    public final boolean onDemand;

    public CrashReportTask(com.google.firebase.crashlytics.internal.common.b crashlytics, boolean onDemand) {
        this.crashlytics = crashlytics;
        this.onDemand = onDemand;
    }
}
