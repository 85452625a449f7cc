package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when an app package is added, changed or removed, for any profile. The
 * system callback is registered when the first listener is added. A listener stays registered;
 * it checks itself whether its owner is still alive.
 */
public final class PackageEvents {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public boolean registered;

    public interface Listener {
        void onPackageChanged(String packageName, UserHandle user);
    }

    public final synchronized void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        listeners.addIfAbsent(listener);
        if (!registered) {
            registered = true;
            Context context = CoreApplication.instance.getApplicationContext();
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcherApps != null) {
                launcherApps.registerCallback(new SystemCallback(), ThreadUtils.mainPoster);
            }
        }
    }

    public final void dispatch(String packageName, UserHandle user) {
        for (Listener listener : listeners) {
            listener.onPackageChanged(packageName, user);
        }
    }

    public final class SystemCallback extends LauncherApps.Callback {
        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            dispatch(packageName, user);
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            dispatch(packageName, user);
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            dispatch(packageName, user);
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            for (String packageName : packageNames) {
                dispatch(packageName, user);
            }
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            for (String packageName : packageNames) {
                dispatch(packageName, user);
            }
        }
    }
}
