// A member of TaggedHolder3, moved out of it, that nothing in this version calls: then(Object) (a copy of Firebase Crashlytics' SettingsController settings-load continuation: blocks on CrashlyticsWorkers' network executor, parses and caches the settings JSON; firebase-crashlytics is served, no TaggedHolder3 is built with a CrashlyticsWorkers and none is handed to onSuccessTask, so com.google.android.gms.tasks.SuccessContinuation is dropped from the implements list; the class line is quoted in TaggedHolder3RetrofitCallbackCopy). So it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder3UnbuiltCopies {
    /**
     * Blocks the calling thread until the network executor's load finishes. A null result leaves
     * the current settings in place and still returns a completed task.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object obj) throws InterruptedException, ExecutionException, JSONException {
        SettingsController controller = (SettingsController) this.secondary;
        JSONObject settingsJson = (JSONObject) ((CrashlyticsWorkers) this.primary).network.getExecutor().submit(new LoadTask(5, this)).get();
        if (settingsJson != null) {
            Settings settings = controller.settingsJsonParser.parseSettingsJson(settingsJson);
            // The cache is written before the in-memory settings are swapped and listeners are
            // notified.
            controller.cachedSettingsIo.writeCachedSettings(settings.expiresAtMillis, settingsJson);
            controller.logSettings(settingsJson, "Loaded settings: ");
            controller.setStoredBuildInstanceIdentifier(controller.settingsRequest.instanceId);
            controller.settings.set(settings);
            ((TaskCompleter) controller.settingsTask.get()).trySetResult(settings);
        }
        return IconEditHelper.completedTask(null);
    }

}
