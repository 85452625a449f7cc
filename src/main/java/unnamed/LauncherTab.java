/*
 * Seven tab constants, declared from HOME through PROFILE.
 */
package unnamed;

public enum LauncherTab {
	HOME, APPS, CREATE, PINNED, MORE, SEARCH, PROFILE;

	private LauncherTab() {
	}
}
