package unnamed;

import java.util.ArrayList;

// The follow-up of GridLayoutResult.removeTasks: the removed widget items give their app widget
// ids back to the host.
public final class PendingBind implements Runnable {
    public final int kind;
    public final ContainerHolder holder;
    public final WidgetHost host;
    public final ArrayList widgetItems;

    public PendingBind(ContainerHolder holder, WidgetHost host, ArrayList widgetItems, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.host = host;
        this.widgetItems = widgetItems;
    }

    @Override
    public void run() {
        if (host != null) {
            for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) widgetItems) {
                if (item.appWidgetId > 0) {
                    host.deleteAppWidgetId(item.appWidgetId);
                }
            }
        }
    }
}
