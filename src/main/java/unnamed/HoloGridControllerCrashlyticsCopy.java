// HoloGridController.submitSettings, moved out of it: a copy of Firebase Crashlytics' settings continuation that sends the stored crash reports (CrashlyticsController's report upload on new settings), over CrashReportTask (a name for that Crashlytics task) and the obfuscated Crashlytics internals com.google.firebase.crashlytics.internal.common.b (its fields m and e and static a(...)); no Crashlytics jar is served and no interface of HoloGridController declares submitSettings; nothing calls it (`grep -rn submitSettings src stubs`: only this declaration), so it stays out of the build (left-out.txt).
package unnamed;

final class HoloGridControllerCrashlyticsCopy {
    @Override
    public com.google.android.gms.tasks.Task submitSettings(Object o_sett) {
        Settings settings = (Settings) o_sett;
        CrashReportTask controller = (CrashReportTask) holder;
        final com.google.firebase.crashlytics.internal.common.b crashlytics = controller.crashlytics;

        // Null settings send nothing and return an already completed task.
        if (settings == null) {
            Logger.getLogger().w("Received null app settings, cannot send reports at crash time.");
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }
        // The data string is passed only for on-demand sends.
        return com.google.android.gms.tasks.Tasks.whenAll(com.google.firebase.crashlytics.internal.common.b.a(crashlytics), crashlytics.m.sendReports(crashlytics.e.common, controller.onDemand ? (String) data : null));
    }

}
