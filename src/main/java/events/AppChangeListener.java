package events;

import android.content.pm.LauncherActivityInfo;

/** Told by AppChangeReceiver when an app is installed, removed, updated or has its update removed. */
public interface AppChangeListener {
    void onAppInstalled(LauncherActivityInfo info);

    void onAppRemoved(String packageName);

    void onAppUpdated(String packageName);

    void onAppUpdateRemoved(String packageName);
}
