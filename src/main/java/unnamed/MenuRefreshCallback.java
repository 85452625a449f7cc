package unnamed;

import android.widget.LinearLayout;

import java.util.List;
import java.util.function.Consumer;

/**
 * Receives the extra entries (such as the app's shortcuts) loaded for a popup menu. They are
 * shown only if the menu still shows the same update; the menu is then rebuilt with them first.
 */
public final class MenuRefreshCallback implements Consumer {
    public final AppDrawerPopupMenu menu;
    public final int updateId;
    public final ImageInfo data;
    public final LargeFolderResizer resizer;
    public final FakeDraggableItemView dragView;

    public MenuRefreshCallback(AppDrawerPopupMenu menu, int updateId, ImageInfo data, LargeFolderResizer resizer, FakeDraggableItemView dragView) {
        this.menu = menu;
        this.updateId = updateId;
        this.data = data;
        this.resizer = resizer;
        this.dragView = dragView;
    }

    @Override
    public void accept(Object result) {
        if (menu.updateCount != updateId || !(result instanceof List) || ((List) result).isEmpty()) {
            return;
        }
        ((LinearLayout) menu.binding.secondary).removeAllViews();
        menu.buildMenu(data, resizer, dragView, (List) result);
    }
}
