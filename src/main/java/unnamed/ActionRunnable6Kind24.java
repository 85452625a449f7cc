// Kind 24 of ActionRunnable6, moved out of it: the pin-apps picker of another version (a HomeShortcutRequest, which is no Parcelable and which BatchActionWindow, the 10001 window, does not read: it reads a BatchActionData; and GridWrapper has no meta/host, LauncherActivity is missing). Its only builder is GridWrapper.applyResults' default (`new ActionRunnable6(24, this, list)`), which only a GridWrapper of a kind without its own case reaches: of the built kinds (`grep -rn "new GridWrapper(" src`, .java/.kt) that is kind 29 alone, built only by HomeScreenOptionsCallbacks.onDelete, and nothing constructs HomeScreenOptionsCallbacks (`grep -rn "new HomeScreenOptionsCallbacks" src` -> none); kind 24 (TaskDispatcher2) is a StateCallbacks reward listener. So it stays out of the build (left-out.txt).
final class ActionRunnable6Kind24 {
	public void run() {
			switch (kind) {
				case 24:
					showPinAppsDialog();
					break;
			}
	}

	private void showPinAppsDialog() {
		final HomeShortcutRequest request = new HomeShortcutRequest();
		request.mode = 0;
		GridWrapper task17 = (GridWrapper) target;
		LauncherItemEntity meta = (LauncherItemEntity) task17.meta;
		request.itemId = meta.id;
		request.parentId = meta.parentId;
		LauncherHost host = (LauncherHost) task17.host;
		request.title = ((BaseLauncherActivity) host).getString(R.string.select_apps_to_pin);
		request.confirmText = ((BaseLauncherActivity) host).getString(R.string.pin_apps);
		request.reorderText = ((BaseLauncherActivity) host).getString(R.string.reorder_pinned_apps);
		request.sortMode = ((LauncherActivity) host).settings.getSortMode();
		// The selected ids are copied into a fresh list. A null payload opens the dialog with
		// nothing selected.
		request.selectedIds = new ArrayList();
		List itemIds = (List) payload;
		if (itemIds != null) {
			request.selectedIds.addAll(itemIds);
		}
		((LocalWindowManager) ((BaseLauncherActivity) host).getLauncherModel().windowManager).addWindow(new WindowContainerChange(16, 10001, 1, new OverlayEvent(0, request)));
	}
}
