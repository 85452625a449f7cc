package unnamed;

import android.app.Application;

/** Stand-in for the ads consent stack's (not served) application scope: the application it holds. */
public final class AppScope {
    public final Application application;

    public AppScope(Application application) {
        this.application = application;
    }
}
