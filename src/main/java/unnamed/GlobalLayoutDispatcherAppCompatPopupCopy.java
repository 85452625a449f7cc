// Kinds 0, 1, 2 and the default branch of GlobalLayoutDispatcher.onGlobalLayout (the same copies as GlobalLayoutTask's), moved out of it: copies of appcompat's own global-layout listeners (AppCompatSpinner's show-popup listener, AppCompatSpinner.DropdownPopup's, CascadingMenuPopup's and StandardMenuPopup's), which read members the served appcompat keeps private or package-private (AppCompatSpinner.mPopup/getInternalPopup, DropdownPopup.mVisibleRect/computeContentWidth, CascadingMenuPopup.mShowingMenus/mShownAnchorView, StandardMenuPopup.mPopup/mShownAnchorView); nothing builds these kinds, so they stay out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

final class GlobalLayoutDispatcherAppCompatPopupCopy implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutDispatcherAppCompatPopupCopy(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                SpinnerView popup = (SpinnerView) target;
                // One-shot: shows the popup if needed, then unregisters itself, so it runs once.
                if (!popup.getInternalPopup().isShowing()) {
                    popup.popup.show(popup.getTextDirection(), popup.getTextAlignment());
                }
                ViewTreeObserver vto = popup.getViewTreeObserver();
                if (vto != null) vto.removeOnGlobalLayoutListener(this);
                return;
            case 1:
                AnchoredPopupWindow dialog = (AnchoredPopupWindow) target;
                View anchorView = dialog.ownerView;
                // Re-measures and reshows while the anchor is attached and visible; otherwise
                // dismisses. getGlobalVisibleRect fills dialog.visibleRect.
                if (anchorView.isAttachedToWindow() && anchorView.getGlobalVisibleRect(dialog.visibleRect)) {
                    dialog.computeContentWidth();
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
                return;
            case 2:
                MenuPopup popup2 = (MenuPopup) target;
                ArrayList menuPopups = popup2.shownMenus;
                // Only non-modal menus follow layout. A missing or hidden anchor dismisses all of
                // them; otherwise each one is reshown.
                if (popup2.isShowing() && menuPopups.size() > 0 && !((ItemPlacement) menuPopups.get(0)).first.modal) {
                    View anchor = popup2.anchorView;
                    if (anchor == null || !anchor.isShown()) {
                        popup2.dismiss();
                    } else {
                        for (ItemPlacement p : (ArrayList<ItemPlacement>) menuPopups) p.first.show();
                    }
                }
                return;
            default:
                ListPopup dd = (ListPopup) target;
                PopupLayoutHelper listPopup = dd.popup;
                // Same rule as kind 2, applied to a single list popup.
                if (dd.isShowing() && !listPopup.modal) {
                    View anchor2 = dd.anchorView;
                    if (anchor2 == null || !anchor2.isShown()) {
                        dd.dismiss();
                    } else {
                        listPopup.show();
                    }
                }
        }
    }
}
