package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * A cascading menu popup: the menus it shows, in order, and the handler its delayed submenu steps
 * run on. While shouldCloseImmediately is set, a closing menu goes without its exit animation.
 */
public final class MenuPopup {
    public final Handler handler;
    public final ArrayList<ItemPlacement> showingMenus = new ArrayList<>();
    public boolean shouldCloseImmediately;

    public MenuPopup(Handler handler) {
        this.handler = handler;
    }
}
