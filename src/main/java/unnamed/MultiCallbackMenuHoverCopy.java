// onMenuItemSelected and onMenuUpdated of MultiCallback, moved out of it: a copy of appcompat CascadingMenuPopup's private menu-item hover listener (clears and re-posts the submenu runnable on the popup's handler, 200 ms later); nothing builds a MultiCallback around a MenuController and nothing uses one as a MenuItemListener (the interface's only implementer), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiCallbackMenuHoverCopy {
	/**
	 * Removes only messages posted with this menu as token, cancelling the delayed task that
	 * onMenuUpdated scheduled for it.
	 */
	@Override
	public void onMenuItemSelected(Menu menu, MenuItem item) {
		((MenuController) this.target).handler.removeCallbacksAndMessages(menu);
	}


	@Override
	public void onMenuUpdated(final Menu menu, final MenuEntry info) {
		MenuController shortcutMenuController = (MenuController) this.target;
		// A null token clears every pending callback and message before a new one is scheduled.
		shortcutMenuController.handler.removeCallbacksAndMessages(null);
		int menuIndex = -1;
		int i = 0;
		while (true) {
			// The menu is matched by identity. A menu that is not in the list schedules nothing.
			if (i >= shortcutMenuController.menus.size()) {
				break;
			} else if (menu == ((MenuEntry) shortcutMenuController.menus.get(i)).menu) {
				menuIndex = i;
				break;
			} else {
				i++;
			}
		}
		if (menuIndex != -1) {
			int firstIndex = menuIndex + 1;
			// Runs 200 ms later with the following entry, or null when this menu is the last one.
			// Using the menu as token lets a selection cancel it.
			shortcutMenuController.handler.postAtTime(new TaskRunner2(this, firstIndex < shortcutMenuController.menus.size() ? (MenuEntry) shortcutMenuController.menus.get(firstIndex) : null, info, menu, 1), menu, SystemClock.uptimeMillis() + 200);
		}
	}

}
