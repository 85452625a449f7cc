package unnamed;

import android.os.Process;

/**
 * Service that stamps new home items with the running user and launcher style
 * (ItemFactory.getCurrentUser()). Built by the service registry through its no-argument
 * constructor.
 */
public class StyleManager {

    public StyleManager() {
    }

    /** Serial number of the user the launcher runs as, as items store it in userId. */
    public int getId() {
        return (int) Shared.INSTANCE.getSerialNumber(Process.myUserHandle());
    }

    /** The launcher style currently chosen in the launcher preferences. */
    public int getLauncherStyle() {
        LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance).getService(LauncherPrefs.class);
        return prefs.getLauncherStyle();
    }
}
