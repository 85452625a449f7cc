// MultiTaskAction's refresh(), onConfirm(), onResult(ResultItem) and the non-18 tail of handle(String) (with their doc comments), moved out of it: another version's roles (a search start through SearchUtils/ReportingCallback on an Activity, a prompt confirm through PromptState/PromptCallback/SettingsStore.put, a ResultView/ResultSource result, a MultiModeComponent + LauncherPreferences DispatchRunnable(3, ...)), whose classes and members this version lacks; no builder gives a MultiTaskAction such a first/second (`grep -rn "new MultiTaskAction(" src`: (27, page|host, option|model) as a colour listener, (4, converter, str) as a Task completion listener, (18, IconShapePanel, shape) as the rename handler, (13, iconView, itemInfo) as a ResultListener, (14, transition, onComplete) as an OnCancelListener, (host, callback, name) as a failure listener), and nothing else takes one as a Refreshable2 or ConfirmAction (both dropped from its implements list, where these were their only members), so they stay out of the build (left-out.txt).
final class MultiTaskActionOtherRolesCopy {
    /**
     * Any RuntimeException or LinkageError from starting the search is reported as a failure
     * instead of propagating.
     */
    @Override
    public void refresh() {
        Activity activity = (Activity) this.first;
        MultiTaskAction reporter = (MultiTaskAction) this.second;
        try {
            SearchUtils.start(activity, new ReportingCallback(1, reporter));
        } catch (RuntimeException | LinkageError e) {
            e.getMessage();
            // With failed set to true, reportState reports status 7.
            reporter.reportState(null, true);
        }
    }

    /**
     * Posts to the main thread 200 ms later, not immediately.
     */
        MultiModeComponent component = (MultiModeComponent) this.first;
        LauncherPreferences preferences = (LauncherPreferences) this.second;
        ThreadUtils.postDelayedOnMain(new DispatchRunnable(3, component, preferences), 200L);
    /**
     * The flag is stored under the state's key before onDone runs, so the callback already sees it
     * set.
     */
    @Override
    public void onConfirm() {
        PromptState state = (PromptState) this.first;
        PromptCallback callback = (PromptCallback) this.second;
        SettingsStore store = SettingsStore.getInstance();
        String key = state.key;
        store.put(Boolean.TRUE, key);
        callback.onDone();
    }

    /**
     * A null item is ignored and the view is left unchanged.
     */
    @Override
    public void onResult(ResultItem item) {
        ResultView view = (ResultView) this.first;
        ResultSource source = (ResultSource) this.second;
        if (item == null) {
            return;
        }
        view.applyResult(item, source.current());
    }

}
