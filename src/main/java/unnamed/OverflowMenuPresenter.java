/*
 * Shows a MenuBuilder's items through a MenuItemAdapter, performs the action of a clicked item,
 * and opens a submenu as a dialog backed by a second presenter. initForMenu must supply the menu
 * before onItemClick, which reads both menu and adapter. Close and open-submenu events go to the
 * callback field when it is set.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.ExpandedMenuView;

/**
 * Presents menu items as a list and opens submenus in a dialog.
 */
public final class OverflowMenuPresenter implements MenuPresenterCallback,
    AdapterView.OnItemClickListener {
  public Context context;
  public LayoutInflater inflater;
  public MenuBuilder menu;
  public ExpandedMenuView menuView;
  public MenuItemAdapter adapter;
  public androidx.appcompat.view.menu.MenuPresenter.Callback callback;

  public OverflowMenuPresenter(ContextWrapper context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final void onMenuClosed(MenuBuilder menu, boolean closingAll) {
    if (callback != null) callback.onCloseMenu(menu, closingAll);
  }

  @Override
  public final void initForMenu(Context context, MenuBuilder menu) {
    // The context is replaced only when one is already set, and the inflater is created only if
    // missing.
    if (this.context != null) {
      this.context = context;
      if (inflater == null) inflater = LayoutInflater.from(context);
    }
    this.menu = menu;
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  public final void setCallback(androidx.appcompat.view.menu.MenuPresenter.Callback callback) {
    throw null;
  }

  @Override
  public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
    // A submenu with no visible items is not opened, and false is returned.
    if (!subMenu.hasVisibleItems()) return false;
    MenuDialogHelper helper = new MenuDialogHelper();
    helper.subMenu = subMenu;
    CharBuffer minSize = new CharBuffer(subMenu.context, 0);
    // The nested presenter uses the context from the dialog params and reports back to the helper,
    // which is also the dialog's click, key and dismiss listener.
    OverflowMenuPresenter presenter = new OverflowMenuPresenter(
        ((DialogParams) minSize.payload).context);
    helper.presenter = presenter;
    presenter.callback = helper;
    subMenu.addMenuPresenter(helper.presenter, subMenu.context);
    MenuItemAdapter adapter = helper.presenter.adapter;
    // Creates an adapter for the nested presenter if it has none yet, so the dialog list always
    // has one.
    if (adapter == null) {
      helper.presenter.adapter = new MenuItemAdapter(helper.presenter);
    }
    ((DialogParams) minSize.payload).adapter = helper.presenter.adapter;
    ((DialogParams) minSize.payload).onClickListener = helper;
    View header = subMenu.headerView;
    // A custom header view takes the place of the icon and title.
    if (header != null) {
      ((DialogParams) minSize.payload).customTitleView = header;
    } else {
      ((DialogParams) minSize.payload).icon = subMenu.headerIcon;
      ((DialogParams) minSize.payload).title = subMenu.headerTitle;
    }
    ((DialogParams) minSize.payload).onKeyListener = helper;
    helper.dialog = minSize.buildDialog();
    helper.dialog.setOnDismissListener(helper);
    WindowManager.LayoutParams params = helper.dialog.getWindow().getAttributes();
    // Type and flags are changed before show(), which is when the window is added.
    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
    params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
    helper.dialog.show();
    if (callback != null) {
      callback.onOpenSubMenu(subMenu);
    }
    return true;
  }

  @Override
  public final boolean isMenuOpen() {
    return false;
  }

  @Override
  public final boolean onItemSelected(MenuItemImpl item) {
    return false;
  }

  @Override
  public final void onMenuReset() {
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  public final boolean onItemCollapsed(MenuItemImpl item) {
    return false;
  }

  @Override
  public final void onItemClick(AdapterView parent, View v,
      int pos, long id) {
    // The clicked row's item is performed with this presenter and no flags.
    menu.performItemAction(adapter.getItem(pos), this, 0);
  }
}
