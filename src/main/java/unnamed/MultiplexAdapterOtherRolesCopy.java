// Methods of MultiplexAdapter, moved out of it: another version's roles whose targets no built MultiplexAdapter carries - onChange (AppChangeListener: HiddenAppsPage.settingsStore, AppEntry.enabled/key/id), onIndex (IndexCallback: a ModePicker), handle (ResultDispatcher.dispatch(ResultItem, boolean), which this version lacks) and onChanged (a StatusController shown/cleared through StatusInfo, ClearStatusTask, ShowStatusTask). `grep -rn "new MultiplexAdapter(" src` -> kinds 0 (a Class, AppController), 4 (a Constructor), 13 (MultiModeComponent's ValueCallback), 22 (GridPickerDialog's PickerChangeListener), 26 (AppSearchFragment's DropdownLayout); none of those targets, so these stay out of the build (left-out.txt). The owner's class line lost AppChangeListener and IndexCallback (only onChange and onIndex implemented them); it read: public final class MultiplexAdapter implements SimpleCallback, IndexCallback, SuccessContinuationStep, ResultHandler2, BackendSender, ValueObserver, InstanceConstructor, DependencyHandler, TextCallback2, ComponentCreator, TaskContinuationStep, CompletionCallback, FailureListener, OnH5AdsEventListener, MenuItem.OnMenuItemClickListener, AppChangeListener, SuccessListener, Supplier, IoAction {
final class MultiplexAdapterOtherRolesCopy {
    /**
     * Queues a repository write for this entry, keyed by its key and id, with a follow-up action
     * on the page. The literal arguments 7 and 3 are passed through as they stand.
     */
    @Override
    public void onChange(AppEntry appEntry, boolean z) {
        HiddenAppsPage hiddenAppsPage = (HiddenAppsPage) this.target;
        // Requesting the state the entry already has writes nothing.
        if (appEntry.enabled == z) {
            return;
        }
        AppLabelRepository settingsRepository = hiddenAppsPage.settingsStore;
        ToggleAction action = new ToggleAction(hiddenAppsPage, appEntry, z, 7);
        String str2 = appEntry.key;
        long j = appEntry.id;
        StringWrapper stringWrapper = new StringWrapper(action, z, settingsRepository, appEntry);
        DaoBase.submit(new RepositoryTask(settingsRepository, stringWrapper, str2, j, 3));
    }

    @Override
    public void onIndex(int i) {
        ModePicker picker = (ModePicker) this.target;
        // An index below 0 or above 3 falls back to mode 0. For example, -1 and 4 both give 0,
        // while 2 stays 2.
        picker.mode = i < 0 || i > 3 ? 0 : i;
        picker.applyMode();
    }

    @Override
    public void handle(ResultItem item) {
        ((ResultDispatcher) target).dispatch(item, false);
    }

    /**
     * Null clears the status and any other value shows it. Both paths are posted to the main
     * thread instead of running inline.
     */
    @Override
    public void onChanged(Object o) {
        StatusController controller = (StatusController) this.target;
        StatusInfo info = (StatusInfo) o;
        if (info == null) {
            ThreadUtils.post(new ClearStatusTask(controller, 0));
            return;
        }
        ThreadUtils.post(new ShowStatusTask(controller, info, true));
    }

}
