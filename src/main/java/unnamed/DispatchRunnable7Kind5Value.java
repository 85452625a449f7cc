// Value kind 5 of DispatchRunnable7 (its runWithValue case), moved out of it: the posted overflow-menu open of ActionMenuPresenter, the tree's copy of appcompat's ActionMenuPresenter (with ActionMenuPopupHelper, ActionMenuHost, ActionMenuItemHelper, OverflowPopupCallback, ProviderRef and MenuPopupHelper, appcompat's menu popup copies; appcompat is served), which nothing builds (`grep -rn "new ActionMenuPresenter" src` -> nothing; the group is left out whole); only ActionMenuPresenter:372 builds this value form with kind 5 (UndoSnackbarView's DispatchRunnable7(5, this) is the plain form, handled by run()), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable7Kind5Value {
            case 5: {
                // ActionMenuPresenter's posted overflow open: shown only while the menu view is
                // still attached, then kept as the showing overflow popup.
                ActionMenuPresenter presenter = (ActionMenuPresenter) target;
                ActionMenuPopupHelper popup = (ActionMenuPopupHelper) value;
                if (presenter.menu != null) {
                    presenter.menu.changeMenuMode();
                }
                View menuView = (View) presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null && (popup.isShowing() || popup.anchorView != null)) {
                    if (!popup.isShowing()) {
                        popup.showAt(0, 0, false, false);
                    }
                    presenter.overflowPopup = popup;
                }
                presenter.pendingOpenTask = null;
                return;
            }
}
