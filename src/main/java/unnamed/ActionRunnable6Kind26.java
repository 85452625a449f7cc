// Kind 26 of ActionRunnable6, moved out of it: another version's my-themes wallpaper restore (reads MySetupsPanel.restoring/destroyed and posts NotifyTask kind 11, which this version lacks); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind26 {
	void run() {
			switch (id) {
				case 26:
					restoreWallpaper();
					break;
			}
	}

	private void restoreWallpaper() {
		final MySetupsPanel fragment = (MySetupsPanel) target;
		final SettingsData entry = (SettingsData) payload;

		// The restoring flag is set on this thread before the background task starts, so a second
		// tap while a restore is running does nothing.
		if (!fragment.restoring && !fragment.destroyed) {
			fragment.restoring = true;
			// The background task gets the application context, not the fragment's.
			Context context = fragment.getHostContext().getApplicationContext();
			ViewHelper.logThemeEvent("restore_wallpaper_start", "my_themes", AnalyticsLogger.themeParam(entry));
			ThreadUtils.runInBackground(new NotifyTask(fragment, context, entry, 11));
		}
	}
}
