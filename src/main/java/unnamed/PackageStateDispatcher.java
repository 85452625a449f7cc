package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

/**
 * Watches the package of one item while it is open: every change to it (added, changed, removed,
 * (un)suspended, (un)available, shortcuts changed) for the item's user runs the callback on the
 * main thread, so its owner can load the item's content again. close() stops watching.
 */
public final class PackageStateDispatcher {
    /** Runs on a package event; accept(false) tells it no event came in time (DispatchingReceiver 2). */
    public interface Callback extends Runnable {
        default void accept(Boolean ready) {
            run();
        }
    }

    public final LauncherItemEntity item;
    public final Callback callback;
    public boolean ready;
    public final LauncherApps launcherApps;
    public final LauncherCallback launcherCallback;
    public boolean closed;

    public PackageStateDispatcher(LauncherItemEntity item, Runnable callback) {
        this.item = item;
        this.callback = callback::run;
        Context context = CoreApplication.instance.getApplicationContext();
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        this.launcherCallback = new LauncherCallback(this);
        if (launcherApps != null) {
            launcherApps.registerCallback(launcherCallback, new Handler(Looper.getMainLooper()));
        }
    }

    public static void dispatchPackages(PackageStateDispatcher dispatcher, String[] packageNames, UserHandle user, boolean removed) {
        if (packageNames == null) {
            return;
        }
        for (String packageName : packageNames) {
            dispatcher.dispatchPackage(packageName, user, removed);
        }
    }

    /** Runs the callback when the event is about the item's package and user. */
    public final void dispatchPackage(String packageName, UserHandle user, boolean removed) {
        if (closed || packageName == null || !packageName.equals(item.pkgName)) {
            return;
        }
        if (user != null && UserSerials.instance.getSerialNumber(user) != item.userId) {
            return;
        }
        ready = true;
        callback.run();
    }

    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (launcherApps != null) {
            launcherApps.unregisterCallback(launcherCallback);
        }
    }
}
