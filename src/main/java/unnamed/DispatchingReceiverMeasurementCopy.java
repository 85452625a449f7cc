// The default kind of DispatchingReceiver.onReceive, moved out of it: a copy of Google Analytics for Firebase's measurement AppReceiver (BATCHES_AVAILABLE / TRIGGERS_AVAILABLE over the measurement service's ComponentContext2 log/executor/settings, FeatureFlags.TRIGGERS and DispatchRunnable(20|21, ...) forms that are not in the tree); every `new DispatchingReceiver(` in .java/.kt passes a literal kind 0-20, each with its own case, so nothing builds a kind that reaches default and it stays out of the build (left-out.txt). The owner keeps `default: { return; }`.
package unnamed;

final class DispatchingReceiverMeasurementCopy {
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            default: {
                ComponentContext2 componentContext2 = (ComponentContext2) target;
                if (intent == null) {
                    LogService logService = componentContext2.logService;
                    ComponentContext2.checkInitialized(logService);
                    logService.error.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    LogService logService = componentContext2.logService;
                    ComponentContext2.checkInitialized(logService);
                    logService.error.log("App receiver called with null action");
                    return;
                }
                int hashCode = action.hashCode();
                if (hashCode != -1928239649) {
                    if (hashCode == 1279883384 && action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        LogService logService = componentContext2.logService;
                        ComponentContext2.checkInitialized(logService);
                        logService.info.log("[sgtm] App Receiver notified batches are available");
                        ScheduledExecutor executor = componentContext2.executor;
                        ComponentContext2.checkInitialized(executor);
                        executor.execute(new DispatchRunnable(20, this));
                        return;
                    }
                }
                if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    SingletonProvider3.warmUp();
                    if (!componentContext2.settings.getBoolean(null, FeatureFlags.TRIGGERS)) {
                        return;
                    }
                    LogService logService = componentContext2.logService;
                    ComponentContext2.checkInitialized(logService);
                    logService.info.log("App receiver notified triggers are available");
                    ScheduledExecutor executor = componentContext2.executor;
                    ComponentContext2.checkInitialized(executor);
                    executor.execute(new DispatchRunnable(21, componentContext2));
                    return;
                }
                LogService logService = componentContext2.logService;
                ComponentContext2.checkInitialized(logService);
                logService.error.log("App receiver called with unknown action");
                return;
            }
        }
    }
}
