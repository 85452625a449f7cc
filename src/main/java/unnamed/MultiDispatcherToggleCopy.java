// MultiDispatcher.onSuccess, moved out of it: another version's checkbox toggle step (ToggleRequest, DisplayItem, ToggleResult: none in this version); it was the class's only AuthCallback member and no built kind (HoloSettingsController 10, UiTaskRunner 13, TaskWrapper2 14, TaggedWrapper 18, LockedAppsAddFragment 26, SearchPanelController 28, null 3) has a ToggleRequest target or is handed on as an AuthCallback, so it stays out of the build (left-out.txt).
final class MultiDispatcherToggleCopy {

    @Override
    public void onSuccess() {
        final ToggleRequest request = (ToggleRequest) target;
        // The checkbox is flipped in the UI before the store is updated with the same value.
        final boolean b = !request.checked;
        final DisplayItem item = request.item;
        item.setChecked(b);
        request.store.update(item.getId(), b, new ToggleResult(this, b));
    }
}
