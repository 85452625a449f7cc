/*
 * A popup helper that forwards menu item clicks and menu mode changes to an optional presenter. It
 * hands out list views that report hover events back to it. At class load on SDK 28 or lower, it
 * looks up PopupWindow's non-public setTouchModal method once by reflection.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindowCompat extends PopupLayoutHelper implements HoverListener {
    public static final Method setTouchModalMethod;
    public SwitchDelegate menuPresenter;

    static {
        Method method = null;
        try {
            // The lookup happens only at SDK 28 or below. On newer versions, and when the method
            // is missing, setTouchModalMethod stays null.
            if (Build.VERSION.SDK_INT <= 28) {
                Class clazz = PopupWindow.class;
                method = clazz.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
            }
        } catch (NoSuchMethodException e) {
            // The missing method is only logged at info level, and class loading continues with a
            // null method.
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        setTouchModalMethod = method;
    }

    @Override
    public final void onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        SwitchDelegate presenter = this.menuPresenter;
        // While no presenter is set, menu clicks are dropped. Mode changes below are dropped the
        // same way.
        if (presenter != null) {
            presenter.onMenuItemClick(menuBuilder, menuItem);
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder, MenuItemImpl menuItem2) {
        SwitchDelegate presenter = this.menuPresenter;
        if (presenter != null) {
            presenter.onMenuModeChange(menuBuilder, menuItem2);
        }
    }

    @Override
    public final ScrollableList createMenuPopup(Context context, boolean z) {
        MenuPopupListView2 listView = new MenuPopupListView2(context, z);
        // Every list view created here reports hover events to this instance.
        listView.setHoverListener(this);
        return listView;
    }

    public MenuPopupWindowCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
