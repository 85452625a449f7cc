/*
 * Lifecycle hooks for a host activity. `onCreate` starts a 60 s timeout task, but only when the
 * app is not debuggable, and seeds `ready`. `onDestroy` cancels that timer. `onResume` schedules a
 * task 1200 ms later. `startLoading` marks the controller started, prepares icon pack state and
 * queues background work; the other callbacks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.Timer;

public final class StartupController implements LifecycleListener {
    public boolean ready;
    public final BaseActivity host;
    public Timer timer;
    /**
     * Volatile, so a write from one thread is seen by others.
     */
    public volatile boolean started = false;

    public StartupController(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void startLoading() {
        // `prepare` runs on the calling thread before the loader is handed to the background
        // queue.
        this.started = true;
        IconPackState loader;
        (loader = new IconPackState(this.host)).prepare();
        LauncherDatabase.runOnBackground(new MultiTypeHolder3(4, loader));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onCreate() {
        if (CoreApplication.instance.isNotDebuggable()) {
            (this.timer = new Timer()).schedule(new StartupTimeoutTask(this), 60000L);
        }

        // Until the first check after resume, shortcuts count as ready where the platform has them.
        this.ready = ClampUtils.supportsShortcuts;
    }

    @Override
    public final void onDestroy() {
        Timer current;
        // The timer is null in debuggable builds, and it is cleared after cancel, so a repeated
        // `onDestroy` does nothing.
        if ((current = this.timer) != null) {
            current.cancel();
            this.timer = null;
        }

    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
        // Delayed by 1200 ms after each resume.
        ThreadUtils.postJaxDelayed(new TaskRunnable8(23, this), 1200L);
    }
}
