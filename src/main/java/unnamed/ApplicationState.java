/*
 * Holds the Application plus data source, token, repository and session store slots, all null
 * until assigned.
 */
package unnamed;

import android.app.Application;

public final class ApplicationState {
    public final Application application;
    public DataSource dataSource = null;
    public String token = null;
    public SettingsMessage5 repository;
    public DeviceInfo2 sessionStore;

    public ApplicationState(Application app) {
        application = app;
    }
}
