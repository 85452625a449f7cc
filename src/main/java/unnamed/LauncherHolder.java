/*
 * Holds a DnaLauncher, fixed at construction, behind the HidePageAccessController type.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncher;

public final class LauncherHolder implements HidePageAccessController {
    public final DnaLauncher launcher;

    public LauncherHolder(DnaLauncher dnaLauncher) {
        launcher = dnaLauncher;
    }
}
