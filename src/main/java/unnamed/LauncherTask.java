package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Small launcher steps picked by kind. Built with a LauncherWidgetBase, the kind is one of that
 * fragment's steps (0 the app model is already loaded, 3 and 4 the lazy load, 5 the app model
 * load, 6 the first layout, 7 the shell database check once attached); otherwise:
 * <ul>
 * <li>2: a keep-alive token that AppManager registers; running it does nothing.</li>
 * <li>6: the deferred analytics start.</li>
 * <li>18: the periodic purge of the registered scheduler executors.</li>
 * </ul>
 * Other kinds (8, 15) are posted by callers that give no sign of their work; they do nothing.
 */
public final class LauncherTask implements Runnable {
    public final int kind;
    public final Object owner;

    public LauncherTask(int kind) {
        this(kind, null);
    }

    public LauncherTask(Object owner, int kind) {
        this(kind, owner);
    }

    public LauncherTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner instanceof LauncherWidgetBase) {
            runWidgetStep((LauncherWidgetBase) owner);
            return;
        }
        switch (kind) {
            case 6:
                DefaultHolder3.DEFAULT.initialize();
                return;
            case 18:
                purgeExecutors();
                return;
            default:
                return;
        }
    }

    private void runWidgetStep(LauncherWidgetBase fragment) {
        switch (kind) {
            case 0:
                AppCache model = ((AppManager) ((BaseLauncherActivity) fragment.presenter)
                        .getLauncherModel().appManager).appCache;
                fragment.onItemsLoaded(new ArrayList(model.infos.values()));
                return;
            case 3:
            case 4:
                fragment.finishLazyLoad();
                return;
            case 5:
                fragment.loadAppModel();
                return;
            case 6:
                fragment.onLayoutHook();
                return;
            case 7:
                fragment.initShellDatabase();
                return;
            default:
                return;
        }
    }

    /** Drops executors that were shut down and purges cancelled tasks from the others. */
    private static void purgeExecutors() {
        for (Object key : new ArrayList(SchedulerPurgeHelper.registry.keySet())) {
            if (!(key instanceof ScheduledThreadPoolExecutor)) {
                continue;
            }
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) key;
            if (executor.isShutdown()) {
                SchedulerPurgeHelper.registry.remove(executor);
            } else {
                executor.purge();
            }
        }
    }

    /**
     * Puts a restored item's view back on the drag stack it was taken from; the drag source, which
     * shows that stack, refreshes.
     */
    public final void restoreItem(BaseLauncherActivity host, Stack stack, SavableView dragSource, ItemModel container,
            Deletable itemView, LauncherItemEntity item, Parcelable savedState, int mode) {
        stack.push(itemView);
        if (dragSource != null) {
            dragSource.refresh();
        }
    }
}
