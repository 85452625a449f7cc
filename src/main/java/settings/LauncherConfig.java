package settings;

import com.lanravik.launcher.dna.user.UserConfigBase.KeyValueStore;

/**
 * Launcher-wide behaviour switches kept in the settings store.
 */
public final class LauncherConfig {
    public static final String KEY_AUTO_DISMISS = "auto_dismiss";

    private static final LauncherConfig INSTANCE = new LauncherConfig();

    private LauncherConfig() {
    }

    public static LauncherConfig getInstance() {
        return INSTANCE;
    }

    /** Whether an open full-screen view (a folder's details) closes by itself when idle or on a gesture. */
    public boolean isAutoDismissEnabled() {
        return KeyValueStore.decodeBool(KEY_AUTO_DISMISS, false);
    }
}
