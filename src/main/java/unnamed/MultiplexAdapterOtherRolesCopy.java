// Methods of MultiplexAdapter, moved out of it: another version's roles whose targets no built MultiplexAdapter carries (onChange is back in it, with AppChangeListener) - onIndex (IndexCallback: a ModePicker), handle (ResultDispatcher.dispatch(ResultItem, boolean), which this version lacks) and onChanged (a StatusController shown/cleared through StatusInfo, ClearStatusTask, ShowStatusTask). `grep -rn "new MultiplexAdapter(" src` -> kinds 0 (a Class, AppController), 4 (a Constructor), 13 (MultiModeComponent's ValueCallback), 22 (GridPickerDialog's PickerChangeListener), 26 (AppSearchFragment's DropdownLayout); none of those targets, so these stay out of the build (left-out.txt). The owner's class line lost AppChangeListener and IndexCallback (only onChange and onIndex implemented them); it read: public final class MultiplexAdapter implements SimpleCallback, IndexCallback, SuccessContinuationStep, ResultHandler2, BackendSender, ValueObserver, InstanceConstructor, DependencyHandler, TextCallback2, ComponentCreator, TaskContinuationStep, CompletionCallback, FailureListener, OnH5AdsEventListener, MenuItem.OnMenuItemClickListener, AppChangeListener, SuccessListener, Supplier, IoAction {
final class MultiplexAdapterOtherRolesCopy {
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
