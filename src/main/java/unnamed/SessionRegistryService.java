package unnamed;

/**
 * Tells the command line which home-screen mode the launcher uses: the stored launcher style
 * (-1 while none is set, 0 classic, 1 minimal, 2 holo, 4 metro, 5 retro, ...).
 */
public final class SessionRegistryService {

    public int modeCode() {
        LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance)
                .get(LauncherPrefs.class);
        return prefs.getLauncherStyle();
    }
}
