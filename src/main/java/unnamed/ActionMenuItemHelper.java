/*
 * Connects touch forwarding to an action menu host: the popup touches go to is the presenter's
 * overflow popup, starting forwarding opens the overflow menu, and a long press closes open
 * popups. Every override casts the stored view to ActionMenuHost and works through its presenter,
 * so that view must be such a host.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemHelper extends ActionProviderHelper {
    public final int kind;
    public final View view;

    @Override
    public final Dismissible getPopup() {
        switch (this.kind) {
            default:
                // Stays null until an overflow popup exists, and then there is no popup to forward
                // touches to.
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
                // A pending open task means the overflow is about to open, so returning false
                // leaves it alone instead of dismissing it.
                if (actionMenuPresenter.pendingOpenTask != null) {
                    return false;
                }
                actionMenuPresenter.dismissPopups();
                return true;
            default:
                return super.onLongPress();
        }
    }

    /**
     * The first host becomes the view that the overrides cast and use. The second goes to the
     * superclass. kind is fixed at 1, which selects the long-press branch.
     */
    public ActionMenuItemHelper(ActionMenuHost actionMenuHost, ActionMenuHost actionMenuView) {
        super(actionMenuView);
        this.kind = 1;
        this.view = actionMenuHost;
    }
}
