package unnamed;

import android.content.Context;

/**
 * The application context that TypedHolder's kind-26 component factory builds its AppComponent with.
 */
public final class AppOpsContext {
    public final Context context;

    public AppOpsContext(Context context) {
        this.context = context;
    }
}
