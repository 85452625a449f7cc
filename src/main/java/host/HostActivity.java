package host;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.Insets;

import com.lanravik.adapter.dialog.CommonBottomDialog;

import event.EventQueue;
import os.OsLayer;

/**
 * The launcher activity as the OS, its windows, containers and items see it (AbsLauncher and
 * LauncherCore implement it): its managers and drag handling, the OS it shows, the event streams
 * of open containers (the main stream holds the window stack then the OS, the secondary one the
 * top windows then the OS, each entry in an event.ContainerCache), its display metrics and insets,
 * and the few Activity calls callers make through it.
 */
public interface HostActivity {

    // Activity calls made through this interface (the activity itself answers them).

    Context getContext();

    Context getApplicationContext();

    Window getWindow();

    WindowManager getWindowManager();

    Resources.Theme getTheme();

    void setContentView(View view);

    // Services.

    ManagerService getManagerService();

    DragDropService getDragDropService();

    WindowService getWindowService();

    // The OS.

    /** The OS shown now. */
    OsLayer os();

    /** Builds a new OS; OsManager calls it each time the OS is (re)loaded. */
    OsLayer createOs();

    /** Told of a newly built OS before its init runs. */
    void onOsChanged(OsLayer newOs);

    /** Called once the OS is loaded and the managers have started. */
    void onReady();

    /** Drops the current OS and its dialogs and services and loads a new one. */
    void reloadOs();

    /** Passed on to the managers when the launcher is ready for work put off at start. */
    void onLazyLoad();

    // Containers and views.

    EventQueue getMainEventStream();

    EventQueue getSecondaryEventStream();

    /** The stream of open containers to search: the main stream. */
    default EventQueue getContainerQueue() {
        return getMainEventStream();
    }

    /** A window was added or changed (what 0: removed). */
    void onWindowChanged(int windowId, int what);

    void addGlobalView(View view);

    void removeGlobalView(View view);

    void showDialog(CommonBottomDialog dialog);

    // Metrics and insets.

    DisplayMetrics getDisplayMetrics();

    /** The insets of the OS's inset types, which pad the OS's view. */
    Insets getContentInsets();

}
