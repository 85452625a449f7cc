/*
 * Runnable that performs one DeskView action, chosen by kind 0 to 6 or by the default branch. Each
 * action reads or updates fields of the view it was built with.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Collections;

public final class ControllerTask implements Runnable {

    public final int kind;

    public final DeskView view;

    public ControllerTask(DeskView deskView, int kind) {
        this.kind = kind;
        this.view = deskView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DeskView view = this.view;
        switch (kind) {
            case 0:
                view.processUndo();
                return;
            case 1:
                // A released view skips the status and quick-panel refresh.
                if (!view.released) {
                    view.bottomBar.setSystemStatus(view.recentApps);
                    view.quickPanel.refresh();
                    return;
                }
                return;
            case 2:
                view.refreshState(view.state.tryAdvance());
                return;
            case 3:
                ArrayDeque arrayDeque = view.pendingPins;
                // A startShownAt of 0 means no showing is being timed. Shown at 1000 ms uptime and
                // run at 1450 ms, the entry is 450.
                if (view.startShownAt > 0L) {
                    arrayDeque.addLast(SystemClock.uptimeMillis() - view.startShownAt);
                    // Only the 30 newest durations are kept, and the oldest are dropped first.
                    while (arrayDeque.size() > 30) {
                        arrayDeque.removeFirst();
                    }
                    // Reset so the same showing is not recorded twice.
                    view.startShownAt = 0L;
                    return;
                }
                return;
            case 4:
                DeskHost host = view.host;
                if (host != null) {
                    LauncherLayout layout = ((DeskActionHandler) host).host;
                    // Skips the background action when the layout is destroyed or has no state.
                    if (!layout.destroyed4 && layout.state != null) {
                        PageManager.runInBackground(new ActionRunnable3(layout, 4));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                view.pagesView.setItems(Collections.EMPTY_LIST);
                view.dispatchCommand(new DeskEdit(5, null, 0L, 0, 0, null, null, 0), null);
                return;
            case 6:
                if (!view.startShown) {
                    view.hideStartPanel();
                    return;
                }
                return;
            default:
                ConnectionStateMachine connectionStateMachine = view.state;
                // Throws NullPointerException if the view has no state machine.
                connectionStateMachine.getClass();
                view.refreshState(connectionStateMachine.tryGuarded(new ActionCommand(connectionStateMachine, 8)));
                return;
        }
    }
}
