package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One listener class serves several owners. The target must be the type expected for its kind, or
 * the cast throws.
 */
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onGlobalLayout() {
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
            case 3:
                MinimalWidgetPanel panel = (MinimalWidgetPanel) target;
                // Clears the cached height so it is recomputed after this layout.
                panel.cachedBaseHeight = null;
                StateChecker sm = panel.stateChecker;
                if (sm == null || !sm.isActive(0)) return;
                TaggedHolder2 helper = panel.dragHelper;
                RecyclerView promptList = (RecyclerView) helper.primary;
                RecyclerView.LayoutManager lm = promptList.getLayoutManager();
                // MIN_VALUE marks that the first item is not laid out, so no scroll sync is done.
                int firstTop = Integer.MIN_VALUE;
                if (lm != null) {
                    View firstChild = lm.findViewByPosition(0);
                    if (firstChild != null) {
                        firstTop = promptList.getPaddingTop() - (lm.getDecoratedTop(firstChild)
                                - ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).topMargin);
                    }
                }
                // Scrolls the grid by how far the first item moved since the last pass, then
                // records the new position.
                if (firstTop != Integer.MIN_VALUE && firstTop != helper.size) {
                    CallbackAdapter callback = (CallbackAdapter) helper.secondary;
                    MinimalWidgetPage ha = (MinimalWidgetPage) callback.target;
                    ha.scrollContentBy(0, firstTop - helper.size);
                    helper.size = firstTop;
                }
                panel.updateDockOffset();
                MinimalWidgetPage gc = panel.gridController;
                int height = panel.getTotalHeight();
                FadingEdgeLayout grid = gc.grid;
                // The clip rect is shared and mutated in place, so this must run on the main
                // thread.
                ThreadUtils.checkMainThread();
                Rect clip = grid.clipRect;
                clip.top = 0;
                clip.bottom = height;
                grid.setClipBounds(clip);
                grid.invalidate();
                panel.updateLayoutParams();
                panel.updatePromptState();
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
