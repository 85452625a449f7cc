// Kind 27 of ActionRunnable6, moved out of it: another version's toggle permission step (reads LauncherUtils.isPermissionGranted/requestPermission, of no known permission, which this version lacks); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind27 {
	void run() {
			switch (id) {
				case 27:
					applyIgnoreStoreSetting();
					break;
			}
	}

	private void applyIgnoreStoreSetting() {
		boolean granted = LauncherUtils.isPermissionGranted();
		ToggleHolder holder = (ToggleHolder) target;
		// Without the permission the toggle is marked to ignore its store and shown unchecked, and
		// a permission request is started. permissionRequested records that.
		if (!granted) {
			((SwitchHolder) holder.binding).toggle.setIgnoreStore(true);
			((SwitchHolder) holder.binding).toggle.setChecked(false);
			LauncherUtils.requestPermission(holder.getHostContext());
			holder.permissionRequested = true;
		} else {
			((SwitchHolder) holder.binding).toggle.setIgnoreStore(false);
			((SwitchHolder) holder.binding).toggle.loadStoredState();
		}
		// The state is updated in both branches.
		holder.updateState(((StatusHolder) payload).state.value);
	}
}
