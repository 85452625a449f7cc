package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Shows a submenu as a list dialog (OverflowMenuPresenter.onSubMenuSelected builds it). A click
 * performs the picked item on the submenu; Back closes the submenu and the dialog; when the dialog
 * goes away the list presenter is told the submenu closed. Menu close and submenu open events
 * from the dialog's presenter are passed on to callback.
 */
public final class MenuDialogHelper implements DialogInterface.OnClickListener,
        DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, androidx.appcompat.view.menu.MenuPresenter.Callback {
    public SubMenuBuilder subMenu;
    public OverflowMenuPresenter presenter;
    public Dialog dialog;
    public androidx.appcompat.view.menu.MenuPresenter.Callback callback;

    public MenuDialogHelper() {
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        subMenu.performItemAction(presenter.adapter.getItem(which), null, 0);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            Window window = dialog == null ? null : dialog.getWindow();
            View decor = window == null ? null : window.getDecorView();
            KeyEvent.DispatcherState state = decor == null ? null : decor.getKeyDispatcherState();
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Tracks the press so only a full press and release closes the submenu.
                if (state != null) {
                    state.startTracking(event, this);
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                if (state != null && state.isTracking(event)) {
                    subMenu.close(true);
                    dialogInterface.dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        presenter.onMenuClosed(subMenu, true);
    }

    /** The dialog closes with its own submenu, or when every menu closes. */
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (allMenusAreClosing || menu == subMenu) {
            dismiss();
        }
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    public final boolean onOpenSubMenu(MenuBuilder menu) {
        return callback != null && callback.onOpenSubMenu(menu);
    }

}
