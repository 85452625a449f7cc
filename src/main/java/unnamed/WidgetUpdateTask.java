package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/**
 * One check of the bound widgets: hostManager is asked which of them are stale, the listener hears
 * the stale ids, and the task is marked finished either way.
 */
public final class WidgetUpdateTask {
    public final LauncherWidgetManager hostManager;
    public final Consumer<Set> listener;
    public boolean finished;

    public WidgetUpdateTask(LauncherWidgetManager hostManager, Consumer<Set> listener) {
        this.hostManager = hostManager;
        this.listener = listener;
    }

    public void onWidgetsChanged(Set staleWidgets) {
        if (listener != null) {
            listener.accept(staleWidgets);
        }
    }

    public void finishUpdate() {
        finished = true;
    }
}
