package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;

/**
 * A part of the launcher that runs in its activity, with a kind: pages (LazyInitView,
 * CloudCategoryEntryManager) and the dock's loaders (ShortcutTask, what getDockModel builds).
 * context is the activity as a Context, cache and appContext the host it was built with.
 * start hands arg to run, whose done signal runs the callback on the main thread; a part with no
 * load step of its own is done at once.
 */
public abstract class HostedTask {
    /** Styles whose shell build runs in this process, with the listeners waiting for it (main thread). */
    private static final SparseArray<ArrayList<Runnable>> BUILDING = new SparseArray<>();

    public final int kind;
    public final Object context;

    public HostedTask(int kind, ComponentContext host) {
        this.kind = kind;
        this.context = host;
    }

    public HostedTask(Context context) {
        this.kind = 0;
        this.context = context;
    }

    /** The launcher style whose shell database run builds (ShortcutTask's type -> style). */
    public int getPriority() {
        return 0;
    }

    /** The load step: must run done once, when the work for arg is finished. */
    public void run(Object arg, TaskRunnable4 done) {
        done.run();
    }

    /**
     * Marks the shell database of style getPriority() as being built (1), runs the load step for
     * arg, then on the main thread callback (a Runnable or a Consumer, which gets no value; may be
     * null), marks it built (2) and runs what runWhenReady queued meanwhile.
     */
    public void start(Object callback, Object arg) {
        CacheStore.getInstance().putAsync(1, getDbStateKey());
        BUILDING.put(getPriority(), new ArrayList<>());
        run(arg, new TaskRunnable4(29, (Runnable) () -> {
            new TaskRunnable4(29, callback).run();
            CacheStore.getInstance().putAsync(2, getDbStateKey());
            ArrayList<Runnable> waiting = BUILDING.get(getPriority());
            BUILDING.remove(getPriority());
            if (waiting != null) {
                for (Runnable listener : waiting) {
                    listener.run();
                }
            }
        }));
    }

    /** Runs listener once this style's shell build started in this process is done, else now. */
    public void runWhenReady(Runnable listener) {
        ArrayList<Runnable> waiting = BUILDING.get(getPriority());
        if (waiting != null) {
            waiting.add(listener);
        } else {
            listener.run();
        }
    }

    /** The stored shell-database state of style getPriority(): 0 not started, 1 running, 2 done. */
    public final String getDbStateKey() {
        return DnaLauncherApp.instance.getString(R.string.os_db_initialization_state, getPriority());
    }

    public void initLayout() {
    }

    public void onStop() {
    }
}
