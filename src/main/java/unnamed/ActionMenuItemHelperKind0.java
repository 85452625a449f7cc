// Kind 0 of ActionMenuItemHelper (the ActionMenuItemHelper(ActionMenuItemView) constructor and the case 0 blocks of getPopup and onForwardingStarted), moved out of it: a copy of appcompat ActionMenuItemView's ActionMenuItemForwardingListener that reads members the served appcompat jar keeps private (ActionMenuItemView.mPopupCallback m, mItemInvoker k, mItemData h; MenuItemImpl/MenuBuilder internals); nothing builds kind 0 (`grep -rn "new ActionMenuItemHelper(" src`: only ActionMenuHost:25, the two-argument kind-1 form), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;

final class ActionMenuItemHelperKind0 {
    public ActionMenuItemHelper(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }


            case 0:
                MenuItemModel popupCallback = ((ActionMenuItemView) this.view).m;
                if (popupCallback != null) {
                    MenuPopupHelper popupHelper = ((MenuItemImpl) popupCallback).owner.actionPopup;
                    if (popupHelper != null) {
                        return popupHelper.getPopup();
                    }
                }
                return null;

            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
                MenuBuilder menuBuilder = actionMenuItemView.k;
                if (menuBuilder == null || !menuBuilder.invokeItem(actionMenuItemView.h)) {
                    return false;
                }
                Dismissible popup = getPopup();
                return popup != null && popup.isShowing();
}
