package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * State of the start gate, the blurred wallpaper overlay that DnaLauncher may show before its
 * other startup dialogs. The phases are preparing, waiting, loading (a snapshot reload), active
 * (ready to show) and pending (shown). generation changes whenever earlier work must be ignored.
 */
public final class GateController {
    public final DnaLauncher launcher;
    public boolean enabled;
    public boolean preparing;
    public boolean waiting;
    public boolean loading;
    public boolean active;
    public boolean pending;
    public boolean paused;
    public WallpaperSnapshot snapshot;
    public BlurAction blurAction;
    public float blurRadius = 25f;
    public int generation;
    /** Runs work that waits on the gate on the main thread, in posting order. */
    public final Handler runner = new Handler(Looper.getMainLooper());

    public GateController(DnaLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Drops the snapshot and the overlay and ends every phase.
     */
    public final void reset() {
        generation++;
        snapshot = null;
        blurAction = null;
        preparing = false;
        waiting = false;
        loading = false;
        active = false;
        pending = false;
    }

    /**
     * Results of work started before the pause are ignored afterwards.
     */
    public final void pause() {
        paused = true;
        generation++;
        loading = false;
    }

    public final void resume() {
        paused = false;
    }
}
