/*
 * The launcher is fixed at construction and never checked, so it may be null.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * Holds a launcher reference.
 */
public final class LauncherHolder2
{
	public final DnaLauncher launcher;

	public LauncherHolder2(DnaLauncher launcher)
	{
		this.launcher = launcher;
	}
}
