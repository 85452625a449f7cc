package unnamed;

import android.app.Application;

/** Stand-in for the ads consent stack's (not served) application scope; nothing reads the application it is built with. */
public final class AppScope {
    public AppScope(Application application) {
    }
}
