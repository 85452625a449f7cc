package unnamed;

import android.content.Context;

/**
 * A part of the launcher that runs in its activity, with a kind: pages (LazyInitView,
 * CloudCategoryEntryManager) and the dock's loaders (ShortcutTask, what getDockModel builds).
 * context is the activity as a Context, cache and appContext the host it was built with.
 * start hands arg to run, whose done signal runs the callback on the main thread; a part with no
 * load step of its own is done at once.
 */
public abstract class HostedTask {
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

    /** Load order of the part; parts without a load step come first. */
    public int getPriority() {
        return 0;
    }

    /** The load step: must run done once, when the work for arg is finished. */
    public void run(Object arg, TaskRunnable4 done) {
        done.run();
    }

    /**
     * Runs the load step for arg, then callback (a Runnable or a Consumer, which gets no value; may
     * be null) on the main thread.
     */
    public void start(Object callback, Object arg) {
        run(arg, new TaskRunnable4(29, callback));
    }

    public void initLayout() {
    }

    public void onStop() {
    }
}
