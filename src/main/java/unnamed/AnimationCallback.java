package unnamed;

import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * A follow-up step posted or run when something ends; kind picks the step:
 * <ul>
 * <li>0: a listenable future finished: resumes the waiting CallbackHolder with its value.</li>
 * <li>1: an app-check token arrived: classifies the DynamicHolder's packages with it.</li>
 * <li>2: the widget panel collapsed after "add": adds the selected widget or shortcut.</li>
 * <li>3: the widget panel's sheet slid out: runs the collapse's end action, closes the window.</li>
 * <li>4: loads the widget catalog for the panel's app list off the main thread.</li>
 * <li>5: an item was deleted: tells the delete callback.</li>
 * </ul>
 * The (owner, value, flag, kind) form is used by the widget panel; the flag is not read by any
 * kind.
 */
public final class AnimationCallback implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    public AnimationCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.owner = null;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = false;
    }

    public AnimationCallback(Object owner, Object primary, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.primary = primary;
        this.secondary = null;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ListenableFuture future = (ListenableFuture) this.primary;
                CallbackHolder holder = (CallbackHolder) this.secondary;
                if (future.isCancelled()) {
                    holder.cancel();
                    return;
                }
                try {
                    holder.resumeWith(getDone(future));
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    holder.resumeWith(new HandlerCreationError(cause != null ? cause : e));
                } catch (CancellationException e) {
                    holder.cancel();
                }
                return;
            }
            case 1: {
                DynamicHolder holder = (DynamicHolder) this.primary;
                MiscUtils.fetchAndNotify((java.util.List) holder.primary, (String) this.secondary, (GridLayoutResult) holder.secondary);
                return;
            }
            case 2: {
                SearchBarClickListener listener = (SearchBarClickListener) this.owner;
                WidgetSourcePanel.addSelectedItem(listener.owner, this.primary);
                return;
            }
            case 3: {
                Runnable endAction = (Runnable) this.primary;
                if (endAction != null) {
                    endAction.run();
                }
                ((WidgetSourcePanel) this.owner).attachedView.notifyWindowDismiss();
                return;
            }
            case 4: {
                WidgetSourcePanel panel = (WidgetSourcePanel) this.owner;
                WidgetPickerAdapter adapter = (WidgetPickerAdapter) this.primary;
                WidgetCatalog catalog = panel.contextHelper;
                ArrayList groups;
                String status;
                synchronized (catalog) {
                    catalog.reload(false);
                    groups = new ArrayList(catalog.widgetGroups);
                    status = catalog.loadStatus;
                }
                ThreadUtils.runOnMainThread(() -> {
                    adapter.setItems(groups);
                    adapter.notifyDataSetChanged();
                    if (panel.loadingOverlay != null) {
                        panel.loadingOverlay.setVisibility(View.GONE);
                    }
                    panel.showEmptyState(status, groups.isEmpty());
                });
                return;
            }
            case 5:
                ((DeleteCallback) this.primary).onDelete(this.secondary);
                return;
            default:
                return;
        }
    }

    /** The value of a finished future, waiting through interrupts. */
    private static Object getDone(ListenableFuture future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
