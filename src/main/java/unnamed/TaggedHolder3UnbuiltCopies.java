// Two members of TaggedHolder3, moved out of it, that nothing in this version calls: then(Object) (a copy of Firebase Crashlytics' SettingsController settings-load continuation: blocks on CrashlyticsWorkers' network executor, parses and caches the settings JSON; firebase-crashlytics is served, no TaggedHolder3 is built with a CrashlyticsWorkers and none is handed to onSuccessTask, so com.google.android.gms.tasks.SuccessContinuation is dropped from the implements list; the class line is quoted in TaggedHolder3RetrofitCallbackCopy) and the static computeLabelLayout(CellGrid, boolean, int[]) (another version's widget label box; reads CellGrid.right, which this version's CellGrid lacks; grep -rn computeLabelLayout src: only CalendarWidget's own, another method). So they stay out of the build (left-out.txt).
package unnamed;

final class TaggedHolder3UnbuiltCopies {
    /**
     * Fills out with x, y, width and height of the label box. Example: width 100 gives labelWidth
     * (100 - 12) / 2 = 44, so x is 52, or 4 when compact. On false, out is left untouched.
     */
    public static boolean computeLabelLayout(CellGrid layout, boolean compactLabels, int[] out) {
        int pad = 6;
        int gap = 6;
        int labelWidth = (layout.columns - (pad * 2)) / 2;
        int y = layout.right - (gap + 13);
        if (labelWidth <= 4 || y <= layout.originY + 1) {
            return false;
        }
        out[0] = compactLabels ? 4 : 8 + labelWidth;
        out[1] = y;
        out[2] = labelWidth;
        out[3] = 14;
        return true;
    }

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
