package unnamed;

import android.content.Context;

/**
 * A page that asks for a permission and opens its settings screen in the activity that hosts it.
 */
public final class PermissionPage {
    public final Context hostActivity;

    public PermissionPage(Context hostActivity) {
        this.hostActivity = hostActivity;
    }

    public Context getHostActivity() {
        return hostActivity;
    }
}
