package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/** Lets an action button's drag reach the submenu popup that ActionMenuPresenter opened. */
public final class OverflowPopupCallback extends ActionMenuItemView.PopupCallback {
    public final ActionMenuPresenter presenter;

    public OverflowPopupCallback(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ShowableListMenu getPopup() {
        ActionMenuPopupHelper popupHelper = presenter.subMenuPopup;
        return popupHelper != null ? popupHelper.getPopup() : null;
    }
}
