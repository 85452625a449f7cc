package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * A handle on the launcher activity for tasks that run after it may have gone.
 */
public final class LauncherRef {
    public final DnaLauncher launcher;

    public LauncherRef(DnaLauncher launcher) {
        this.launcher = launcher;
    }
}
