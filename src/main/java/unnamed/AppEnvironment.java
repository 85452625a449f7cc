package unnamed;

import android.content.Context;

/**
 * The application context, set once when the application is created.
 */
public final class AppEnvironment {
    public static Context context;

    private AppEnvironment() {
    }
}
