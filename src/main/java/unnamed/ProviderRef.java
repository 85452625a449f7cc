package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * A menu popup that MenuPopupHelper builds and shows: it takes the menu, its anchor and placing,
 * and shows as a list.
 */
public abstract class ProviderRef implements Dismissible, ShowableListMenu {
    /** The area the popup's enter and exit transitions grow from; null for the anchor's. */
    public Rect epicenterBounds;

    public abstract void addMenu(MenuBuilder menu);

    public abstract void setAnchorView(View anchor);

    public abstract void setCallback(androidx.appcompat.view.menu.MenuPresenter.Callback callback);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setShowTitle(boolean showTitle);
}
