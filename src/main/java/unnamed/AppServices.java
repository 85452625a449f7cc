package unnamed;

import android.app.Application;

public final class AppServices {
    /** The app-card grid service (BaseSpace's card relayout); nothing in this version turns it on. */
    public static boolean enabled;
    public final Application application;
    public ConfigStore configStore;
    public StateStore stateStore;
    /**
     * configStore and stateStore stay null until a caller assigns them.
     */
    public SettingsEntryMessage entry = null;
    public String pendingName = null;

    public AppServices(Application application) {
        this.application = application;
    }
}
