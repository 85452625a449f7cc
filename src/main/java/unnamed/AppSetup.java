package unnamed;

import android.content.Context;

/**
 * The last setup step of the application's onCreate, after every provider holder is filled.
 */
public abstract class AppSetup {

    public static void setup(Context app) {
        // Its only caller, DnaLauncherApp.onCreate, gives no sign of what is set up here; nothing
        // is done.
    }
}
