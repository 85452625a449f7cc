package unnamed;

import android.widget.LinearLayout;

import java.util.List;
import java.util.function.Consumer;

/**
 * The home popup's twin of MenuRefreshCallback: receives the app's shortcut rows (BoundCall) and,
 * if the popup still shows the same update, rebuilds the menu with them first.
 */
public final class PopupEnterTask implements Consumer {
    public final PopupMenuController menu;
    public final int updateId;
    public final ImageInfo info;
    public final ActionHost host;
    public final FakeDraggableItemView iconView;

    public PopupEnterTask(PopupMenuController menu, int updateId, ImageInfo info, ActionHost host, FakeDraggableItemView iconView) {
        this.menu = menu;
        this.updateId = updateId;
        this.info = info;
        this.host = host;
        this.iconView = iconView;
    }

    @Override
    public void accept(Object result) {
        if (menu.updateCount != updateId || !(result instanceof List) || ((List) result).isEmpty()) {
            return;
        }
        ((LinearLayout) menu.binding.secondary).removeAllViews();
        menu.buildMenuItems(info, host, iconView, (List) result);
    }
}
