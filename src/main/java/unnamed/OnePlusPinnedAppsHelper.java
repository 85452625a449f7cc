package unnamed;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;

/**
 * Keeps the apps that the system's item pinner pinned to the drawer. resetTask drops them and has
 * the home screen reload its pinned items.
 */
public final class OnePlusPinnedAppsHelper {
    public final ComponentContext context;
    public final ArrayList<String> pinnedApps = new ArrayList<>();
    public final Runnable resetTask = this::reset;

    public OnePlusPinnedAppsHelper(ComponentContext context) {
        this.context = context;
    }

    public synchronized void setPinnedApps(ArrayList<String> packages) {
        pinnedApps.clear();
        if (packages != null) {
            pinnedApps.addAll(packages);
        }
    }

    public void reset() {
        synchronized (this) {
            pinnedApps.clear();
        }
        LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, new GridWrapper((Context) context)));
    }
}
