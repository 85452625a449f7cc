package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHelper extends ActionProviderHelper {
    public final int kind;
    public final View view;

    public ActionMenuItemHelper(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    @Override
    public final Dismissible getPopup() {
        switch (this.kind) {
            case 0:
                MenuItemModel popupCallback = ((ActionMenuItemView) this.view).m;
                if (popupCallback != null) {
                    MenuPopupHelper popupHelper = ((MenuItemImpl) popupCallback).owner.actionPopup;
                    if (popupHelper != null) {
                        return popupHelper.getPopup();
                    }
                }
                return null;
            default:
                MenuPopupHelper menuPopupHelper = ((ActionMenuHost) this.view).presenter.overflowPopup;
                if (menuPopupHelper == null) {
                    return null;
                }
                return menuPopupHelper.getPopup();
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
                MenuBuilder menuBuilder = actionMenuItemView.k;
                if (menuBuilder == null || !menuBuilder.invokeItem(actionMenuItemView.h)) {
                    return false;
                }
                Dismissible popup = getPopup();
                return popup != null && popup.isShowing();
            default:
                ActionMenuPresenter presenter = ((ActionMenuHost) this.view).presenter;
                presenter.showOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean onLongPress() {
        switch (this.kind) {
            case 1:
                ActionMenuPresenter actionMenuPresenter = ((ActionMenuHost) this.view).presenter;
                if (actionMenuPresenter.pendingOpenTask != null) {
                    return false;
                }
                actionMenuPresenter.dismissPopups();
                return true;
            default:
                return super.onLongPress();
        }
    }

    public ActionMenuItemHelper(ActionMenuHost actionMenuHost, ActionMenuHost actionMenuView) {
        super(actionMenuView);
        this.kind = 1;
        this.view = actionMenuHost;
    }
}
