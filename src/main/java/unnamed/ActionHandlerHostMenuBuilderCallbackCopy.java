// The MenuSelectionCallback role of ActionHandlerHost (matches, onMenuModeChange, and the owner's `implements MenuSelectionCallback`), moved out of it: a copy of appcompat ActionMenuView's private MenuBuilderCallback (onMenuItemSelected -> the Toolbar's menu-item click listener and its MenuHostHelper; onMenuModeChange -> mMenuBuilderCallback) that reads members the served appcompat jar keeps private (ActionMenuView.mOnMenuItemClickListener z, mMenuBuilderCallback u; Toolbar.mMenuHostHelper G); nothing builds an ActionHandlerHost on an ActionMenuView (`grep -rn "new ActionHandlerHost(" src`: kinds 1, 4, 7, 8, 13, 16, 17, 18, 22, 25, 29 on other targets) and nothing takes one as a MenuSelectionCallback (`grep -rn MenuSelectionCallback src`: only the interface and this implements clause), so it stays out of the build (left-out.txt).
package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

final class ActionHandlerHostMenuBuilderCallbackCopy {
    @Override
    public boolean matches(MenuBuilder menu, MenuItem item) {
        ItemClickListener listener = ((ActionMenuView) target).z;
        // With no click listener attached, nothing matches.
        if (listener == null) {
            return false;
        }
        return ((Toolbar) ((ToolbarClickBridge) listener).toolbar).G.a();
    }


    @Override
    public void onMenuModeChange(MenuBuilder item) {
        ActionMenuView bar = (ActionMenuView) target;
        if (bar.u != null) {
            bar.u.onMenuModeChange(item);
        }
    }

}
