// Task ids 0, 1, 2 and the default branch of GlobalLayoutTask.onGlobalLayout, moved out of it: copies of appcompat's own global-layout listeners (AppCompatSpinner's show-popup listener, AppCompatSpinner.DropdownPopup's, CascadingMenuPopup's and StandardMenuPopup's), which read members the served appcompat keeps private or package-private (AppCompatSpinner.mPopup/getInternalPopup, DropdownPopup.mVisibleRect/computeContentWidth, CascadingMenuPopup.mShowingMenus/mShownAnchorView, StandardMenuPopup.mPopup/mShownAnchorView); nothing builds these task ids, so they stay out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

final class GlobalLayoutTaskAppCompatPopupCopy implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int taskId;
    public final Object target;

    public GlobalLayoutTaskAppCompatPopupCopy(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                SpinnerView spinnerView = (SpinnerView) obj;
                // Shows the popup once layout has run, unless it is already showing, then
                // unregisters itself so it acts only once.
                if (!spinnerView.getInternalPopup().isShowing()) {
                    spinnerView.popup.show(spinnerView.getTextDirection(), spinnerView.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 1:
                AnchoredPopupWindow anchoredPopupWindow = (AnchoredPopupWindow) obj;
                // Keeps the popup only while the owner is attached and at least partly on screen.
                // The check also refreshes visibleRect.
                if (anchoredPopupWindow.ownerView.isAttachedToWindow() && anchoredPopupWindow.ownerView.getGlobalVisibleRect(anchoredPopupWindow.visibleRect)) {
                    anchoredPopupWindow.computeContentWidth();
                    anchoredPopupWindow.show();
                    return;
                }
                anchoredPopupWindow.dismiss();
                return;
            case 2:
                MenuPopup menuPopup = (MenuPopup) obj;
                ArrayList list = menuPopup.shownMenus;
                // Acts only while showing, with at least one menu, when the first shown menu is
                // not modal. Modal menus are left untouched.
                if (!menuPopup.isShowing() || list.size() <= 0 || ((ItemPlacement) list.get(0)).first.modal) {
                    return;
                }
                View view = menuPopup.anchorView;
                // A missing or hidden anchor dismisses the popup. Otherwise every shown menu is
                // shown again after this layout.
                if (view == null || !view.isShown()) {
                    menuPopup.dismiss();
                    return;
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((ItemPlacement) it.next()).first.show();
                }
                return;
            default:
                ListPopup listPopup = (ListPopup) obj;
                PopupLayoutHelper popupLayoutHelper = listPopup.popup;
                // Non-modal popups only. A missing or hidden anchor dismisses the popup; otherwise
                // show() runs again after this layout.
                if (!listPopup.isShowing() || popupLayoutHelper.modal) {
                    return;
                }
                View view2 = listPopup.anchorView;
                if (view2 == null || !view2.isShown()) {
                    listPopup.dismiss();
                    return;
                } else {
                    popupLayoutHelper.show();
                    return;
                }
        }
    }
}
