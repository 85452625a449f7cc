package unnamed;

import android.content.Context;

/** The messaging client's view of the app: the application context its package details come from. */
public final class AppStorage {
    public final Context context;

    public AppStorage(Context context) {
        this.context = context;
    }
}
