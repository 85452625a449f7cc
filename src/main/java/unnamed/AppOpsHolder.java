package unnamed;

import android.content.Context;

/** The package-manager wrapper CommonUtils2.isPackageAllowed checks through: one per process, over the application context. */
public final class AppOpsHolder {
    private static ItemViewFactory wrapper;

    private AppOpsHolder() {
    }

    public static synchronized ItemViewFactory fromContext(Context context) {
        if (wrapper == null) {
            Context app = context.getApplicationContext();
            wrapper = new ItemViewFactory(app == null ? context : app);
        }
        return wrapper;
    }
}
